/*
 * Keeps the player's riddle index across launches. fromFile restores the saved object, or a fresh
 * one at index 0, and then attaches the context, file name and riddle list that serialization
 * leaves out. moveToNext and reset write the index back at once. getCurrent reads the list at the
 * index and gives null past its end, which is how callers learn that the game is finished.
 */
package zozo.android.riddle;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The player's place in the riddles, saved whole by Java serialization. Only the index is saved;
 * the riddles are read from R.raw.riddles in fromFile, one a line: question|answer|feedback lines.
 */
public class QuestionSelector implements Serializable {

	/**
	 * Fixed so that a saved file still reads after the class is rebuilt; changing it makes old
	 * saves fail to read, and the player restarts at the first riddle.
	 */
	private static final long serialVersionUID = 1L;

	private int current = 0;

	private transient List<Riddle> riddles;
	private transient Context ctx;
	private transient String fileName;

	public static QuestionSelector fromFile(Context ctx, String fn) {
		QuestionSelector ret;
		// Any read failure, first launch included, starts at the first riddle.
		try (FileInputStream fis = ctx.openFileInput(fn);
				ObjectInputStream in = new ObjectInputStream(fis)) {
			// readObject does not run the constructor, so the transient fields come back null;
			// they are set below before any use.
			ret = (QuestionSelector) in.readObject();
		} catch (StreamCorruptedException e) {
			ret = new QuestionSelector();
		} catch (FileNotFoundException e) {
			ret = new QuestionSelector();
		} catch (IOException e) {
			ret = new QuestionSelector();
		} catch (ClassNotFoundException e) {
			ret = new QuestionSelector();
		}
		ret.setContext(ctx);
		ret.setFile(fn);
		// The riddles are always read again from the resource, never restored, so only the index
		// depends on the saved file.
		ret.riddles = readRiddles(ctx);
		return ret;
	}

	private static List<Riddle> readRiddles(Context ctx) {
		List<Riddle> ret = new ArrayList<Riddle>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				ctx.getResources().openRawResource(R.raw.riddles), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// Example: "q|a|f1|f2" gives question q, answer a and feedback [f1, f2]. A line
				// with no bar, a blank one included, splits into one field and is skipped.
				String[] fields = line.trim().split("\\|");
				if (fields.length >= 2)
					ret.add(new Riddle(fields[0], fields[1],
							Arrays.asList(fields).subList(2, fields.length)));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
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
	 * Null once the last riddle is solved.
	 */
	public Riddle getCurrent() {
		// After moveToNext passes the last riddle, the index equals the list size and this returns
		// null instead of throwing.
		return current < riddles.size() ? riddles.get(current) : null;
	}

	public int getIndex() {
		return current;
	}

	public void moveToNext() {
		// Saved on every step, so progress survives the process being killed right after a solve.
		current++;
		save();
	}

	public void reset() {
		current = 0;
		save();
	}
}
