package in.garmevo.pulse.POJO;

/** This class is used to set the content data for content.
 * Training and training score details table structure. Contains variable, setter and getter for the details which is belongs to the training and training score  
 * 
 *
 */
public class TrendingDataBean 
{
	/**
	 * The fields are package-private, so code in this package can write them directly and skip the
	 * setters.
	 */
	String created;
	String score;
	String title;
	String trained;
	String uri;
	/**
	 * An explicit null is the same as the default. tid is set only by the two-argument constructor
	 * or setTid.
	 */
	String tid=null;
	/**
	 * type is the only field that both argument constructors set. The no-argument constructor
	 * leaves it 0.
	 */
	int type;
	String filetype;
	String filename;
	String nodetype;
	String fid;
	String nid ;
	String ftitle;
	/**
	 * totaltime and seen are both text, and nothing here parses or compares them.
	 */
	String totaltime;
	String seen;
	
	/**
	 * Constructor :
	 * @param tid ID of particular training 
	 * @param type type of training
	 */
	public TrendingDataBean(String tid,int type)
	{
		// This constructor sets only tid and type. All file and node fields stay null.
		this.tid=tid;
		this.type=type;
	}
	/**
	 * Constructor:
     * 
     * filetype type of file
     * filename name of the particular file
     * nodetype type of node 
     * fid ID of particular File
     * nid Id of node
     * ftitle title of the file
     * totaltime Total time of training completion
     * seen for how much time, you have seen data or training 
     *
	 */
	public TrendingDataBean(String filetype,String filename,String nodetype,String fid,String nid,String ftitle,String totaltime,String seen,int type)
	{
		// This constructor leaves tid null. A bean built here and one from the two-argument
		// constructor share only type. Eight of its parameters are Strings, so their order must
		// match the call site.
		this.filetype=filetype;
		this.filename=filename;
		this.nodetype=nodetype;
		this.fid=fid;
		this.nid=nid;
		this.ftitle=ftitle;
		this.totaltime=totaltime;
		this.seen=seen;
		this.type=type;
	}
	
	/**
	 * Constructor: default
	 */
	public TrendingDataBean()
	{
		
	}
	
	/**
	 * Gets Type of Training
	 */
	public int getType() {
		return type;
	}
	
	/**
	 * Sets Type of Training 
	 */
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * Gets Type of Training Id 
	 */
	public String getTid() {
		return tid;
	}
	/**
	 * Sets Training TID 
	 */
	public void setTid(String tid) {
		this.tid = tid;
	}
	/**
	 * Gets File type 
	 */
	public String getFiletype() {
		return filetype;
	}
	/**
	 * Sets training file type
	 */
	public void setFiletype(String filetype) {
		this.filetype = filetype;
	}
	/**
	 * Sets Filename 
	 */
	public void setFilename(String filename) {
		this.filename = filename;
	}
	/**
	 * Gets Filename 
	 */
	public String getFilename() {
		return filename;
	}
	/**
	 * Gets node type 
	 */
	public String getNodetype() {
		return nodetype;
	}
	/**
	 * Sets node type
	 */
	public void setNodetype(String nodetype) {
		this.nodetype = nodetype;
	}
	/**
	 * Gets file ID of training 
	 */
	public String getFid() {
		return fid;
	}
	/**
	 * Sets file ID of Training
	 */
	public void setFid(String fid) {
		this.fid = fid;
	}
	/**
	 * Gets node id 
	 */
	public String getNid() {
		return nid;
	}
	/**
	 * Sets node id 
	 */
	public void setNid(String nid) { 
		this.nid = nid; 
	}
	/**
	 * Gets FTitle of training 
	 */
	public String getFtitle() {
		return ftitle;
	}
	/**
	 * Sets FTitle of training 
	 */
	public void setFtitle(String ftitle) {
		this.ftitle = ftitle;
	}
	/**
	 * Gets Total time of Training 
	 */
	public String getTotaltime() {
		return totaltime;
	}
	/**
	 * Sets total time of Training 
	 */
	public void setTotaltime(String totaltime) {
		this.totaltime = totaltime;
	}
	/**
	 * Gets for how much time user has seen 
	 */
	public String getSeen() {
		return seen;
	}
	/**
	 * Sets for how much time user has seen 
	 */
	public void setSeen(String seen) {
		this.seen = seen;
	}
	 
	
	
}
