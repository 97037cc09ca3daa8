package in.garmevo.pulse.POJO;

/**
 * This class represents details corresponding columns in SQLite which is belongs to the user profile
 * Contains variable, setter and getter for the details which is belongs to the user profile, 
 * column in SQLite database.
 * 
 * 
 */



public class UserProfileBean {

	/**
	 * Every field is a String, including the level and point values. Nothing here parses or checks
	 * them, and any of them may be null.
	 */
	private String uid;
	private String userName;
	private String userMail;
	private String userMobile;
	private String userLevel;
	/**
	 * userPoints and dbUserLevelPoints are separate fields with separate accessors. Setting one
	 * does not change the other.
	 */
	private String userPoints;
	private String userZone;
	private String userCity;
	private String userRetailer;
	private String userRetailerType;
	private String dbTestUserPic;
	/**
	 * dbUserLevelPoints is set only by the twelve-argument constructor or setDbUserLevelPoints.
	 * The eleven-argument and no-argument constructors leave it null.
	 */
	private String dbUserLevelPoints;
	
	/* Constructor:
	 * Constructor with specifying the default. 
	 */

	public UserProfileBean() {
		
	}
	/** Constructor:
	 * 
	 * @param uid :
	 *            id of particular user
	 * @param userName :
	 *            name of particular user
	 * @param userMail :
	 *            particular users mail ID
	 * @param userMobile :
	 *            particular users mobile number
	 * @param userLevel :
	 *            level for particular user
	 * @param userPoints :
	 *            user points regarding their work
	 * @param userZone :
	 *            By the name of user zone, particular working zone
	 * @param userCity :
	 *            city in which the user present
	 * @param userRetailer :
	 *            particular user retailer
	 * @param userRetailerType :
	 *            particular user retailer type
	 * @param dbTestUserPic :
	 *            atertch image or picture of particular user
	 */

	public UserProfileBean(String uid, String userName, String userMail,
			String userMobile, String userLevel, String userPoints, String userZone, String userCity, String userRetailer, String userRetailerType, String dbTestUserPic) {

		// Arguments are stored in parameter order. dbUserLevelPoints stays null, so readers of
		// getDbUserLevelPoints must handle null for beans built here.
		this.uid = uid;
		this.userName = userName;
		this.userMail = userMail;
		this.userMobile = userMobile;
		this.userLevel = userLevel;
		this.userPoints = userPoints;
		this.userZone = userZone;
		this.userCity = userCity;
		this.userRetailer = userRetailer;
		this.userRetailerType = userRetailerType;
		this.dbTestUserPic = dbTestUserPic;
		
	}

	/**
	 * This constructor matches the eleven-argument one, with dbUserLevelPoints added last. All
	 * twelve parameters are Strings, so a swapped pair compiles silently and stores values in the
	 * wrong fields.
	 */
	public UserProfileBean(String uid, String userName, String userMail,
			String userMobile, String userLevel, String userPoints, String userZone, String userCity, String userRetailer, String userRetailerType, String dbTestUserPic, String dbUserLevelPoints) {

		this.uid = uid;
		this.userName = userName;
		this.userMail = userMail;
		this.userMobile = userMobile;
		this.userLevel = userLevel;
		this.userPoints = userPoints;
		this.userZone = userZone;
		this.userCity = userCity;
		this.userRetailer = userRetailer;
		this.userRetailerType = userRetailerType;
		this.dbTestUserPic = dbTestUserPic;
		this.dbUserLevelPoints = dbUserLevelPoints;
	}
	
	/**
	 * This is for getting user levels points 
	 */
	public String getDbUserLevelPoints(){
		
		// This returns null unless the twelve-argument constructor or the setter supplied a value.
		return dbUserLevelPoints;
	}
	
	/**
	 * This is for setting user level points
	 */
	public void setDbUserLevelPoints(String dbUserLevelPoints){
		
		this.dbUserLevelPoints = dbUserLevelPoints;
	}
	/**
	 * This is for getting the uid 
	 */
	public String getUid() {
		return uid;
	}
	/**
	 * This is for setting the field uid
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}
	/**
	 *  This is for getting username
	 */
	public String getUserName() {
		return userName;
	}
	/**
	 * This is for setting the field user name
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * This is for getting the user mobile
	 */
	public String getUserMobile() {
		return userMobile;
	}
	/**
	 * This is for setting the field user mobile
	 */
	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}
	/**
	 * This is for getting the user level
	 */
	public String getUserLevel() {
		return userLevel;
	}
	
	/**
	 * This is for setting up the user level
	 */
	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}
	
	/**
	 * This is for getting the user points
	 */
	public String getUserPoints() {
		return userPoints;
	}
	
	/** This is for setting up the user points
	 */
	public void setUserPoints(String userPoints) {
		this.userPoints = userPoints;
	}
	
	/**
	 * This is for getting the user zone
	 */
	public String getUserZone() {
		return userZone;
	}
	
	/**This is for setting up the user zone
	 */
	public void setUserZone(String userZone) {
		this.userZone = userZone;
	}
	
	/**
	 * This is for getting the user city
	 */
	public String getUserCity() {
		return userCity;
	}
	/**
	 * This is for setting up the user city
	 */
	public void setUserCity(String userCity) {
		this.userCity = userCity;
	}
	
	/**
	 * This is for getting the user retailer
	 */
	public String getUserRetailer() {
		return userRetailer;
	}
	/**
	 * This is for setting up the user retailer
	 */
	public void setUserRetailer(String userRetailer) {
		this.userRetailer = userRetailer;
	}
	
	/**
	 * This is for getting the user retailer type
	 */
	public String getUserRetailerType() {
		return userRetailerType;
	}
	/**
	 * This is for setting up the user retailer type
	 */
	public void setUserRetailerType(String userRetailerType) {
		this.userRetailerType = userRetailerType;
	}
	
	/**
	 * The is for getting user mail
	 */
	public String getUserMail() {
		return userMail;
	}
	/**
	 * This is for setting up the user mail
	 */
	public void setUserMail(String userMail) {
		this.userMail = userMail;
	}
	
	/**
	 * This is for getting DB Test user picture
	 */
	public String getDbTestUserPic() {
		return dbTestUserPic;
	}

	/**
	 * This is for setting up the DB test user picture
	 */
	public void setDbTestUserPic(String dbTestUserPic) {
		this.dbTestUserPic = dbTestUserPic;
	}
   
	
	
}
