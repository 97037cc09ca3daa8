package in.garmevo.pulse.POJO;

/**
 * This class used for designed Reconciliation for detail and report table.
 * Contains setter and getter methods for different parameter 
 *  
 *
 */
public class ReconciliationBean {

	/**
	 * gap is stored as given and is never worked out from sysVol and handVol here. Changing either
	 * volume through its setter leaves gap unchanged.
	 */
	int gap;
	
	private String code;
	/**
	 * sysVol, handVol and gap are package-private, so classes in this package can write them
	 * directly and skip the setters.
	 */
	int sysVol;
	int handVol;
	
  /**
   * Constructor: Default
   */
	public ReconciliationBean(){
		
	}
	
	/** Constructor :
	 * 
	 * @param code : code name of particular retailer
	 * @param sysVol : How much sysVol
	 * @param handVol : How much handVol
	 * @param gap : How much code retailer gap is
	 */
	public ReconciliationBean(String code, int sysVol,int handVol, int gap){
		this.code = code;
		this.sysVol= sysVol;
		this.handVol = handVol;
		this.gap = gap;
	}
	
	/**
	 * Gets code name for particular retailer
	 * 
	 */
	public String getCode(){
		return code;
	}
	
	/**
	 * Sets code name of particular retailer
	 * 
	 */
	public void setCode(String code){
		this.code = code;
	}
	
	/**
	 * Gets sysVol
	 * 
	 */
	public int getSysVolume(){
		return sysVol;
	}
	
	/**
	 * Sets sysVol
	 * 
	 */
	public void setSysVolume(int volume){
		this.sysVol= volume;
	}
	
	/**
	 * Gets hadnVol
	 * 
	 */
	public int getHandVolume(){
		return handVol;
	}
	
	/**
	 * Sets handVol
	 * 
	 */
	public void setHandVolume(int volume){
		this.handVol= volume;
	}
	
	/**
	 * Gets code gap
	 * 
	 */
	public int getGap(){
		return gap;
	}
	
	/**
	 * Sets code gap
	 * 
	 */
	public void setGap(int gap){
		this.gap  = gap;
	}
}
