package zozo.android.riddle;

import java.util.List;

/**
 * One riddle: its question, its one-word answer and the lines that explain it once solved.
 */
public class Riddle {

	public String question;
	public String answer;
	private final List<String> feedback;

	Riddle(String question, String answer, List<String> feedback) {
		this.question = question;
		this.answer = answer;
		this.feedback = feedback;
	}

	public List<String> getFeedback() {
		return feedback;
	}
}
