/*
 * Carries one pitch's id, name, estimated time, description and image URL, set together by the
 * five-argument constructor or one at a time through setters.
 */
package in.garmevo.pulse.POJO;

public class CustomerPitchListBean {
	
	private int pitchId;
	/**
	 * pitchEstimatedTime is kept as text, so no time format or unit is checked or converted here,
	 * and pitchImagUrl is stored as given.
	 */
	private String pitchName,pitchEstimatedTime,pitchDescription,pitchImagUrl;
	
	public CustomerPitchListBean() {
		
	}
	/**
	 * Arguments follow the field order; with the no-argument constructor pitchId is 0 and the
	 * strings are null.
	 */
	public CustomerPitchListBean(int pitchId,String pitchName,String pitchEstimatedTime,
			String pitchDescription ,String pitchImagUrl){
		
		this.pitchId = pitchId;
		this.pitchName = pitchName;
		this.pitchEstimatedTime = pitchEstimatedTime;
		this.pitchDescription = pitchDescription;
		this.pitchImagUrl = pitchImagUrl;
	}
	
	public String getPitchImagUrl() {
		return pitchImagUrl;
	}
	public void setPitchImagUrl(String pitchImagUrl) {
		this.pitchImagUrl = pitchImagUrl;
	}
	public int getPitchId() {
		return pitchId;
	}
	public void setPitchId(int pitchId) {
		this.pitchId = pitchId;
	}
	public String getPitchName() {
		return pitchName;
	}
	public void setPitchName(String pitchName) {
		this.pitchName = pitchName;
	}
	public String getPitchEstimatedTime() {
		return pitchEstimatedTime;
	}
	public void setPitchEstimatedTime(String pitchEstimatedTime) {
		this.pitchEstimatedTime = pitchEstimatedTime;
	}
	public String getPitchDescription() {
		return pitchDescription;
	}
	public void setPitchDescription(String pitchDescription) {
		this.pitchDescription = pitchDescription;
	}
}
