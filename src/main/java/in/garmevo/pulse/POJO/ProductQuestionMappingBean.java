/*
 * Links a question string to a target product id and an id named pitchWizardId, with a getter and
 * a setter for each.
 */
package in.garmevo.pulse.POJO;

public class ProductQuestionMappingBean {
	
	private int targetProdId;
	private int pitchWizardId;
	private String question;
	public ProductQuestionMappingBean() {
		
	}
	
	/**
	 * The order here is pitchWizardId then targetProdId, and both are ints, so swapping them
	 * compiles and stores each value in the other's field.
	 */
	public ProductQuestionMappingBean(int pitchWizardId,int targetProdId,String question) {
		this.pitchWizardId = pitchWizardId;
		this.targetProdId = targetProdId;
		this.question = question;
	}
	
	public ProductQuestionMappingBean(int procedureId, int targetProdId) {
		
		this.targetProdId=targetProdId;
	}

	public int getTargetProdId() {
		return targetProdId;
	}
	public void setTargetProdId(int targetProdId) {
		this.targetProdId = targetProdId;
	}
	
	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	
	
	public int getPitchWizardId() {
		return pitchWizardId;
	}

	public void setPitchWizardId(int pitchWizardId) {
		this.pitchWizardId = pitchWizardId;
	}

	/**
	 * Delegates to Object.hashCode, and equals is not overridden, so two beans with equal fields
	 * still hash and compare as different objects.
	 */
	@Override
	public int hashCode() {
		
		return super.hashCode();
	}
	
}
