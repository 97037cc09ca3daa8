/*
 * Holds one quiz question entry: the quiz's nid and vid, a broadcast id, the question's own nid
 * and vid, its title, answer and points, all as Strings, plus an int quiz_id. It only stores
 * values and does no checking or conversion.
 */
package in.garmevo.pulse.POJO;

public class QuizQuestionsDataBean {

	public QuizQuestionsDataBean() {
	}

	/**
	 * Short parameter names map to fields in order: nid to quiz_nid, vid to quiz_vid, bc_id to
	 * quiz_broadcast_id, qnid and qvid to the question ids, then qtitle, qans and qpoints. All
	 * eight are Strings, so passing them out of order compiles and silently files values in the
	 * wrong fields.
	 */
	public QuizQuestionsDataBean(String nid, String vid, String bc_id,
			String qnid, String qvid, String qtitle, String qans, String qpoints) {
		this.quiz_nid = nid;
		this.quiz_vid = vid;
		this.quiz_broadcast_id = bc_id;
		this.quiz_question_nid = qnid;
		this.quiz_question_vid = qvid;
		this.quiz_question_title = qtitle;
		this.quiz_question_answer = qans;
		this.quiz_question_point = qpoints;
	}

	/**
	 * The constructor does not take it, so it stays 0 until setQuiz_id is called.
	 */
	private int quiz_id;

	public int getQuiz_id() {
		return quiz_id;
	}

	public void setQuiz_id(int quiz_id) {
		this.quiz_id = quiz_id;
	}

	private String quiz_nid;

	public String getQuiz_nid() {
		return quiz_nid;
	}

	public void setQuiz_nid(String quiz_nid) {
		this.quiz_nid = quiz_nid;
	}

	private String quiz_vid;

	public String getQuiz_vid() {
		return quiz_vid;
	}

	public void setQuiz_vid(String quiz_vid) {
		this.quiz_vid = quiz_vid;
	}

	private String quiz_broadcast_id;

	public String getQuiz_broadcast_id() {
		return quiz_broadcast_id;
	}

	public void setQuiz_broadcast_id(String quiz_broadcast_id) {
		this.quiz_broadcast_id = quiz_broadcast_id;
	}

	private String quiz_question_nid;

	public String getQuiz_question_nid() {
		return quiz_question_nid;
	}

	public void setQuiz_question_nid(String quiz_question_nid) {
		this.quiz_question_nid = quiz_question_nid;
	}

	private String quiz_question_vid;

	public String getQuiz_question_vid() {
		return quiz_question_vid;
	}

	public void setQuiz_question_vid(String quiz_question_vid) {
		this.quiz_question_vid = quiz_question_vid;
	}

	private String quiz_question_title;

	public String getQuiz_question_title() {
		return quiz_question_title;
	}

	public void setQuiz_question_title(String quiz_question_title) {
		this.quiz_question_title = quiz_question_title;
	}

	private String quiz_question_answer;

	public String getQuiz_question_answer() {
		return quiz_question_answer;
	}

	public void setQuiz_question_answer(String quiz_question_answer) {
		this.quiz_question_answer = quiz_question_answer;
	}

	/**
	 * Points are kept as a String, so a value such as "5" must be parsed by the caller before it
	 * can be added into any score.
	 */
	private String quiz_question_point;

	public String getQuiz_question_point() {
		return quiz_question_point;
	}

	public void setQuiz_question_point(String quiz_question_point) {
		this.quiz_question_point = quiz_question_point;
	}
}
