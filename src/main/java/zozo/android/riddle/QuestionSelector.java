package zozo.android.riddle;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The player's place in the riddles, saved whole by Java serialization. Only the index is saved;
 * the riddles are read from R.raw.riddles in fromFile, one a line: question|answer|feedback lines.
 */
public class QuestionSelector implements Serializable {

	private static final long serialVersionUID = 1L;

	private int current = 0;

	private transient List<Riddle> riddles;
	private transient Context ctx;
	private transient String fileName;

	public static QuestionSelector fromFile(Context ctx, String fn) {
		QuestionSelector ret;
		// Any read failure, first launch included, starts at the first riddle.
		try (ObjectInputStream in = new ObjectInputStream(ctx.openFileInput(fn))) {
			ret = (QuestionSelector) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			ret = new QuestionSelector();
		}
		ret.ctx = ctx;
		ret.fileName = fn;
		ret.riddles = readRiddles(ctx);
		return ret;
	}

	private static List<Riddle> readRiddles(Context ctx) {
		List<Riddle> ret = new ArrayList<Riddle>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				ctx.getResources().openRawResource(R.raw.riddles), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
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
		try (ObjectOutputStream out = new ObjectOutputStream(ctx.openFileOutput(fileName, 0))) {
			out.writeObject(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null once the last riddle is solved.
	 */
	public Riddle getCurrent() {
		return current < riddles.size() ? riddles.get(current) : null;
	}

	public int getIndex() {
		return current;
	}

	public void moveToNext() {
		current++;
		save();
	}

	public void reset() {
		current = 0;
		save();
	}
}
