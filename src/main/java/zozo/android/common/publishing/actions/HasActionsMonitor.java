/*
 * Lets a holder hand out the ActionsMonitor that credits coin-earning actions.
 */
package zozo.android.common.publishing.actions;

public interface HasActionsMonitor {
	ActionsMonitor getActionsMonitor();
}
