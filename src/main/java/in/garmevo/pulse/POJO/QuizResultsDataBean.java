package in.garmevo.pulse.POJO;

/**
 * This class designed for quiz individual results table 
 * Contains setter and getter methods for different parameter 
 *  
 *
 */
public class QuizResultsDataBean {
	/**
	 * Gets quiz_result_idd
	 */
	public int getQuiz_result_idd() {
		// Any int is stored as given, including 0 or a negative value; nothing here checks it.
		return quiz_result_idd;
	}
	/**
	 * Sets quiz_result_idd
	 */
	public void setQuiz_result_idd(int quiz_result_idd) {
		this.quiz_result_idd = quiz_result_idd;
	}
	/**
	 * Gets quiz_result_id
	 */
	public String getQuiz_result_id() {
		return quiz_result_id;
	}
	/**
	 * Sets quiz_result_id
	 */
	public void setQuiz_result_id(String quiz_result_id) {
		this.quiz_result_id = quiz_result_id;
	}
	/**
	 * Gets quiz_result_nid
	 */
	public String getQuiz_result_nid() {
		return quiz_result_nid;
	}
	/**
	 * Sets quiz_result_nid
	 */
	public void setQuiz_result_nid(String quiz_result_nid) {
		this.quiz_result_nid = quiz_result_nid;
	}
	/**
	 * Gets quiz_result_vid
	 */
	public String getQuiz_result_vid() {
		return quiz_result_vid;
	}
	/**
	 * Sets quiz_result_vid
	 */
	public void setQuiz_result_vid(String quiz_result_vid) {
		this.quiz_result_vid = quiz_result_vid;
	}
	/**
	 * Gets quiz_result_uid
	 */
	public String getQuiz_result_uid() {
		return quiz_result_uid;
	}
	/**
	 * Sets quiz_result_uid
	 */
	public void setQuiz_result_uid(String quiz_result_uid) {
		this.quiz_result_uid = quiz_result_uid;
	}
	/**
	 * Gets quiz_result_timestart
	 */
	public String getQuiz_result_timestart() {
		return quiz_result_timestart;
	}
	/**
	 * Sets quiz_result_timestart
	 */
	public void setQuiz_result_timestart(String quiz_result_timestart) {
		this.quiz_result_timestart = quiz_result_timestart;
	}
	/**
	 * Gets quiz_result_timeend
	 */
	public String getQuiz_result_timeend() {
		return quiz_result_timeend;
	}
	/**
	 * Sets quiz_result_timeend
	 */
	public void setQuiz_result_timeend(String quiz_result_timeend) {
		this.quiz_result_timeend = quiz_result_timeend;
	}
	/**
	 * Gets quiz_result_released
	 */
	public String getQuiz_result_released() {
		return quiz_result_released;
	}
	/**
	 * Sets quiz_result_released
	 */
	public void setQuiz_result_released(String quiz_result_released) {
		this.quiz_result_released = quiz_result_released;
	}
	/**
	 * Gets quiz_result_score
	 */
	public String getQuiz_result_score() {
		return quiz_result_score;
	}
	/**
	 * Sets quiz_result_score
	 */
	public void setQuiz_result_score(String quiz_result_score) {
		this.quiz_result_score = quiz_result_score;
	}
	/**
	 * Gets quiz_result_isinvalid
	 */
	public String getQuiz_result_isinvalid() {
		return quiz_result_isinvalid;
	}
	/**
	 * Sets quiz_result_isinvalid
	 */
	public void setQuiz_result_isinvalid(String quiz_result_isinvalid) {
		this.quiz_result_isinvalid = quiz_result_isinvalid;
	}
	/**
	 * Gets quiz_result_isevaluated
	 */
	public String getQuiz_result_isevaluated() {
		return quiz_result_isevaluated;
	}
	/**
	 * Sets quiz_result_isevaluated
	 */
	public void setQuiz_result_isevaluated(String quiz_result_isevaluated) {
		this.quiz_result_isevaluated = quiz_result_isevaluated;
	}
	/**
	 * Gets quiz_result_timeleft
	 */
	public String getQuiz_result_timeleft() {
		return quiz_result_timeleft;
	}
	/**
	 * Sets quiz_result_timeleft
	 */
	public void setQuiz_result_timeleft(String quiz_result_timeleft) {
		this.quiz_result_timeleft = quiz_result_timeleft;
	}
	/**
	 * Gets quiz_result_question_nid
	 */
	public String getQuiz_result_question_nid() {
		return quiz_result_question_nid;
	}
	/**
	 * Sets quiz_result_question_nid 
	 */
	public void setQuiz_result_question_nid(String quiz_result_question_nid) {
		this.quiz_result_question_nid = quiz_result_question_nid;
	}
	/**
	 * Gets quiz_result_question_vid
	 */
	public String getQuiz_result_question_vid() {
		return quiz_result_question_vid;
	}
	/**
	 * Sets quiz_result_question_vid
	 */
	public void setQuiz_result_question_vid(String quiz_result_question_vid) {
		this.quiz_result_question_vid = quiz_result_question_vid;
	}
	/**
	 * Gets quiz_result_question_tid
	 */
	public String getQuiz_result_question_tid() {
		return quiz_result_question_tid;
	}
	/**
	 * Sets quiz_result_question_tid
	 */
	public void setQuiz_result_question_tid(String quiz_result_question_tid) {
		this.quiz_result_question_tid = quiz_result_question_tid;
	}
	/**
	 * Gets quiz_result_question_iscorrect
	 */
	public String getQuiz_result_question_iscorrect() {
		return quiz_result_question_iscorrect;
	}
	/**
	 * Sets quiz_result_question_iscorrect
	 */
	public void setQuiz_result_question_iscorrect(
			String quiz_result_question_iscorrect) {
		this.quiz_result_question_iscorrect = quiz_result_question_iscorrect;
	}
	/**
	 * Gets quiz_result_question_isskipped
	 */
	public String getQuiz_result_question_isskipped() {
		return quiz_result_question_isskipped;
	}
	/**
	 * Sets quiz_result_question_isskipped
	 */
	public void setQuiz_result_question_isskipped(
			String quiz_result_question_isskipped) {
		this.quiz_result_question_isskipped = quiz_result_question_isskipped;
	}
	/**
	 * Gets quiz_result_question_pointsawarded
	 */
	public String getQuiz_result_question_pointsawarded() {
		return quiz_result_question_pointsawarded;
	}
	/**
	 * Sets quiz_result_question_pointsawarded
	 */
	public void setQuiz_result_question_pointsawarded(
			String quiz_result_question_pointsawarded) {
		this.quiz_result_question_pointsawarded = quiz_result_question_pointsawarded;
	}
	/**
	 * Gets quiz_result_question_anstimestamp 
	 */
	public String getQuiz_result_question_anstimestamp() {
		return quiz_result_question_anstimestamp;
	}
	/**
	 * Sets quiz_result_question_anstimestamp
	 */
	public void setQuiz_result_question_anstimestamp(
			String quiz_result_question_anstimestamp) {
		this.quiz_result_question_anstimestamp = quiz_result_question_anstimestamp;
	}
	/**
	 * Gets quiz_result_question_number
	 */
	public String getQuiz_result_question_number() {
		return quiz_result_question_number;
	}
	/**
	 * Sets quiz_result_question_number
	 */
	public void setQuiz_result_question_number(String quiz_result_question_number) {
		this.quiz_result_question_number = quiz_result_question_number;
	}
	
	/**
	 * quiz_result_idd is the only int field, and neither argument constructor sets it, so it stays
	 * 0 until setQuiz_result_idd is called. It is a separate field from the String quiz_result_id,
	 * and the getter names differ by a single letter.
	 */
	private int quiz_result_idd;
	/**
	 * quiz_result_id is the one field that both argument constructors set. A bean built by either
	 * of them always carries it, whichever group of fields it holds.
	 */
	private String quiz_result_id;
	/**
	 * The quiz_result_question_* fields are filled only by the nine-argument constructor or their
	 * setters. A bean from the eleven-argument constructor holds null in every one of them.
	 */
	private String  quiz_result_question_nid;
	private String quiz_result_question_vid;
	private String quiz_result_question_tid;
	/**
	 * The correct and skipped flags are kept as text. Nothing here parses them, so turning them
	 * into a boolean is left to the caller, and that caller must handle null.
	 */
	private String quiz_result_question_iscorrect;
	private String quiz_result_question_isskipped;
	/**
	 * Points and the answer timestamp are strings, stored unchanged with no format check. Any
	 * arithmetic or ordering on them needs parsing first.
	 */
	private String quiz_result_question_pointsawarded;
	private String quiz_result_question_anstimestamp;
	private String quiz_result_question_number;
	/**
	 * The quiz-level fields from quiz_result_nid to quiz_result_timeleft are filled only by the
	 * eleven-argument constructor or their setters. A bean from the nine-argument constructor
	 * holds null in all of them.
	 */
	private String quiz_result_nid;
	private String quiz_result_vid;
	private String quiz_result_uid;
	private String quiz_result_timestart;
	private String quiz_result_timeend;
	private String quiz_result_released;
	/**
	 * Score, start and end times, and time left are all text. No relation between them is checked
	 * here; timeend can be earlier than timestart.
	 */
	private String quiz_result_score;
	private String quiz_result_isinvalid;
	private String quiz_result_isevaluated;
	private String quiz_result_timeleft;
	
	/** Constructor : 
	 *  default
	 */
	public QuizResultsDataBean() {
		
	}
	
	/**
	 * Constructor: 
	 * The QuizResultsDataBean is during the filling or updating of quiz results table.
	 *  
	 * @param quiz_result_id : ID of particular quiz results
	 * @param quiz_result_nid : ID of particular quiz node 
	 * @param quiz_result_vid : ID of particular quiz version
	 * @param quiz_result_uid : By the name of quiz resul uid maps or maps to the registered user to give quit
	 * @param quiz_result_timestart : quiz start time
	 * @param quiz_result_timeend : quiz end time
	 * @param quiz_result_released : whether the quiz result is released or not 
	 * @param quiz_result_score : Which particular quiz result score is getting?
	 * @param quiz_result_isinvalid : Whether quiz result is valid or invalid
	 * @param quiz_result_isevaluated : Whether quiz result is evaluated or not
	 * @param quiz_result_timeleft : How much time is left after the quiz complition
	 */
	public QuizResultsDataBean(String quiz_result_id,
			String quiz_result_nid, String quiz_result_vid,
			String quiz_result_uid, String quiz_result_timestart,
			String quiz_result_timeend, String quiz_result_released,
			String quiz_result_score, String quiz_result_isinvalid,
			String quiz_result_isevaluated, String quiz_result_timeleft) {
		/**
		 * During the process of filling or updating quiz results table 
		 * 
		 */
		this.quiz_result_id = quiz_result_id;
		// This constructor fills quiz_result_id and the quiz-level group only. Every question
		// field stays null and quiz_result_idd stays 0. All eleven parameters are Strings, so
		// swapped arguments still compile and store the wrong values.
		this.quiz_result_nid = quiz_result_nid;
		this.quiz_result_vid = quiz_result_vid;
		this.quiz_result_uid = quiz_result_uid;
		this.quiz_result_timestart = quiz_result_timestart;
		this.quiz_result_timeend = quiz_result_timeend;
		this.quiz_result_released = quiz_result_released;
		this.quiz_result_score = quiz_result_score;
		this.quiz_result_isinvalid = quiz_result_isinvalid;
		this.quiz_result_isevaluated = quiz_result_isevaluated;
		this.quiz_result_timeleft = quiz_result_timeleft;
	}
	
	
	/** Constructor:
	 * 
	 * @param quiz_result_id : ID of particular quiz results
	 * @param quiz_result_question_nid : ID of particular quiz node
	 * @param quiz_result_question_vid : ID of particular quiz version id
	 * @param quiz_result_question_tid : ID of particular quiz taxonomy  
	 * @param quiz_result_question_iscorrect : code name of particular question whether correct or not
	 * @param quiz_result_question_isskipped : code name of particular question whether skipped or not 
	 * @param quiz_result_question_pointsawarded : How much point has been awarded 
	 * @param quiz_result_question_anstimestamp : what is the timestamp of answer 
	 * @param quiz_result_question_number : which particular quiz number?
	 */
	public QuizResultsDataBean(String quiz_result_id, 
			String quiz_result_question_nid,
			String quiz_result_question_vid,
			String quiz_result_question_tid,
			String quiz_result_question_iscorrect,
			String quiz_result_question_isskipped,
			String quiz_result_question_pointsawarded,
			String quiz_result_question_anstimestamp,
			String quiz_result_question_number) {
		
		// This constructor fills quiz_result_id and the question group only. quiz_result_nid
		// through quiz_result_timeleft stay null and quiz_result_idd stays 0. All nine parameters
		// are Strings, so the argument order must match exactly.
		this.quiz_result_id = quiz_result_id; 
		this.quiz_result_question_nid = quiz_result_question_nid;
		this.quiz_result_question_vid = quiz_result_question_vid;
		this.quiz_result_question_tid = quiz_result_question_tid;
		this.quiz_result_question_iscorrect = quiz_result_question_iscorrect;
		this.quiz_result_question_isskipped = quiz_result_question_isskipped;
		this.quiz_result_question_pointsawarded = quiz_result_question_pointsawarded;
		this.quiz_result_question_anstimestamp = quiz_result_question_anstimestamp;
		this.quiz_result_question_number = quiz_result_question_number;
	}
	
}
