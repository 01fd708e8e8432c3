package zozo.android.common.utils;

/**
 * What a coin balance offers to the common publishing code: credit and debit.
 */
public interface ICoinsManager {
	void awardCoins(int amount);

	void spendCoins(int amount);
}
