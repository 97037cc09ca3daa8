package in.garmevo.pulse.POJO;

/**
 * This class is used to set the training data for content. Training file
 * details table structure. Contains variable, setter and getter for the
 * details which is belongs to the training file
 * 
 * 
 */
public class TrainingDetailsBean {
	
	
	/**
	 * train_id (int) and trainId (String) are distinct fields. Their accessors,
	 * getTrain_id/setTrain_id and getTrainId/setTrainId, differ only by an underscore and letter
	 * case, so choose by the type you need.
	 */
	private int train_id;
	private String  trainId;
	private String  trainingName;
	private String  trainingVideoUrl;
	/**
	 * The viewed flag, date and score are kept as strings. Nothing here parses them, and they may
	 * be null.
	 */
	private String trainingViewed;
	private String trainingDate;
	private String trainingScore;
	private String trainingdescription;
	
	/**
	 * Constructor :
	 *In this constructor specifying the default. 
	 */
	
	public TrainingDetailsBean() {
		
	}

	/**
	 * Constructor:
	 * 
	 * @param train_id :
	 *            id of particular training file
	 * @param trainID :
	 *            id of particular train
	 * @param trainingName :
	 *            type name of training
	 * @param trainingVideoUrl :
	 *            training video url
	 * @param trainingViewed :
	 *            training viewed by particular registered user
	 * @param date :
	 *            training date kind of timestamp
	 * @param score :
	 *            training score relative to particular registered user
	 * @param description :
	 *            the description of particular training
	 */
	public TrainingDetailsBean(int train_id, String trainID,
			String trainingName, String trainingVideoUrl, String trainingViewed, String date, String score, String description) {

		// The parameter names do not all match the fields: trainID goes to trainId, date to
		// trainingDate, score to trainingScore and description to trainingdescription. The
		// no-argument constructor leaves train_id at 0 and every String null.
		this.train_id = train_id;
		this.trainId = trainID;
		this.trainingName = trainingName;
		this.trainingVideoUrl = trainingVideoUrl;
		this.trainingViewed = trainingViewed;
		this.trainingDate = date;
		this.trainingScore = score;
		this.trainingdescription = description;
	}

	/**
	 * Gets Train ID 
	 */
	
	public int getTrain_id() {
		return train_id;
	}

	/**
	 * Setting the train ID
	 */
	public void setTrain_id(int train_id) {
		this.train_id = train_id;
	}

	/**
	 * Gets TrainID
	 */
	public String getTrainId() {
		return trainId;
	}

	/**
	 * Setting TrainId
	 */
	public void setTrainId(String trainId) {
		this.trainId = trainId;
	}
	
	/**
	 * This is for getting training name
	 */
	public String getTrainingName() {
		return trainingName;
	}
	
	/**
	 * This for setting training name
	 */
	public void setTrainingName(String trainingName) {
		this.trainingName = trainingName;
	}

	
	/**
	 * This is for getting training viewed
	 */
	public String getTrainingViewed() {
		return trainingViewed;
	}

	/**
	 * This is for the setting the field training viewed 
	 */
	public void setTrainingViewed(String trainingViewed) {
		this.trainingViewed = trainingViewed;
	}

	/**
	 * This is for getting the training video url
	 */
	public String getTrainingVideoUrl() {
		return trainingVideoUrl;
	}

	/**
	 * This is for setting the field training video url
	 */
	public void setTrainingVideoUrl(String trainingVideoUrl) {
		this.trainingVideoUrl = trainingVideoUrl;
	}
	
	/**
	 * This is for getting the field training date
	 */
	public String getTrainingDate() {
		return trainingDate;
	}

	/**
	 * This is for setting the field training date
	 */
	public void setTrainingDate(String trainingDate) {
		this.trainingDate = trainingDate;
	}
	
	 /** 
	 * This is for getting the field training scrore 
	 * */
	public String getTrainingScore() {
		return trainingScore;
	}

	/**
	 * This is for setting the field training score
	 */
	public void setTrainingScore(String trainingScore) {
		this.trainingScore = trainingScore;
	}
	
	/**
	 * This is for getting the field training description
	 */
	public String getTrainingdescription() {
		return trainingdescription;
	}

	/**
	 * This is for setting the field training description
	 */
	public void setTrainingdescription(String trainingdescription) {
		this.trainingdescription = trainingdescription;
	}


	
}
