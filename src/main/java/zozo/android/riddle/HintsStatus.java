/*
 * Records the hints used on the current riddle: letters removed, letters revealed with positions,
 * tiles uncovered and the uncovers left (six at start). It persists them as one serialized object
 * in a private file. reapply replays the saved reveals, then the removals, onto a RiddleActivity
 * so a restored screen matches. Mutators change only memory; save() writes the file and needs the
 * context and name that fromFile sets.
 */
package zozo.android.riddle;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

public class HintsStatus implements Serializable {

	final static int UNCOVERS_PER_LEVEL=6;
	
	private static final long serialVersionUID = 1L;

	private final ArrayList<Character> removed = new ArrayList<Character>();
	private final ArrayList<RevealParams> revealed  = new ArrayList<HintsStatus.RevealParams>();
	private final ArrayList<Integer> tilesUncovered  = new ArrayList<Integer>();
	
	private int uncoverRemaining = UNCOVERS_PER_LEVEL;

	public void letterRemoved(Character c) {
		removed.add(c);
	}

	public void letterRevealed(Character c, Integer pos) {
		revealed.add(new RevealParams(c, pos));
	}

	/**
	 * Returns the live list, not a copy, so edits by the caller change this state and what is
	 * saved.
	 */
	public ArrayList<RevealParams> getRevealed() {
		return revealed;
	}

	public ArrayList<Character> getRemoved() {
		return removed;
	}
	
	/**
	 * Each call adds the index and lowers the count by one, even if the index is already present.
	 */
	public void tileUncovered(int index) {
		tilesUncovered.add(index);
		uncoverRemaining--;
	}
	
	public void setUncoverRemaining(int howMany) {
		uncoverRemaining = howMany;
	}
	
	public int getUncoverRemaining() {
		return uncoverRemaining;
	}
	
	public void reapply(RiddleActivity riddleActivity) {
		reapplyReveals(riddleActivity);
		reapplyRemoves(riddleActivity);
	}
	
	/**
	 * Also restores the uncover count to six, but does not write the file.
	 */
	public void clear() {
		removed.clear();
		revealed.clear();
		tilesUncovered.clear();
		uncoverRemaining = UNCOVERS_PER_LEVEL;
	}
	
	public static class RevealParams implements Serializable {
		private static final long serialVersionUID = 1L;
		public Character c;
		public Integer pos;

		public RevealParams(Character c, Integer pos) {
			this.c = c;
			this.pos = pos;
		}

		public String toString() {
			return "(" + c + "," + pos + ")";
		}
	}

	/**
	 * The int is boxed to Integer, so contains compares by value.
	 */
	public boolean isUncovered(int i) {
		return tilesUncovered.contains(i);
		
	}

	private void reapplyRemoves(RiddleActivity riddleActivity) {
		for (Character c : removed) {
			riddleActivity.removeLetter(c);
			Log.i("HintStatus", "Remove ch: " + c);
		}
	}

	/**
	 * Reveals go through the activity's keyboardController, while removals call removeLetter on
	 * the activity itself.
	 */
	private void reapplyReveals(RiddleActivity riddleActivity) {
		for (RevealParams p : revealed) {
			riddleActivity.keyboardController.revealLetter(p.c, p.pos);
			Log.i("HintStatus", "Reveal ch: " + p.c + " pos: " + p.pos);
		}
	}

	private transient Context ctx;
	private transient String fileName;

	public static HintsStatus fromFile(Context ctx, String fn) {
		HintsStatus ret;
		// Any read failure, including a missing file, yields an empty status with six uncovers.
		try (FileInputStream fis = ctx.openFileInput(fn);
				ObjectInputStream in = new ObjectInputStream(fis)) {
			ret = (HintsStatus) in.readObject();
		} catch (StreamCorruptedException e) {
			ret = new HintsStatus();
		} catch (FileNotFoundException e) {
			ret = new HintsStatus();
		} catch (IOException e) {
			ret = new HintsStatus();
		} catch (ClassNotFoundException e) {
			ret = new HintsStatus();
		}
		ret.setContext(ctx);
		ret.setFile(fn);

		ret.print();
		return ret;
	}

	void print() {
		System.out.println("Removed: " + removed);
		System.out.println("Revealed: " + revealed);

	}

	public void save() {
		try (FileOutputStream fos = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
				ObjectOutput out = new ObjectOutputStream(fos)) {
			out.writeObject(this);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void setFile(String fileName) {
		this.fileName = fileName;

	}

	private void setContext(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * Unlike clear(), this saves, and leaves uncoverRemaining as it was.
	 */
	public void reset() {
		revealed.clear();
		tilesUncovered.clear();
		removed.clear();
		save();
	}

}
