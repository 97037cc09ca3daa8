/*
 * Holds one detailing document's prodNid, ddnid and fid together with its item name, file URL,
 * file name and flash URL. The values are filled by the seven-argument constructor or through
 * setters.
 */
package in.garmevo.pulse.POJO;

public class DetailingDocumentListBean {
	
	private int prodNid,ddnid,fid;
	private String itemName,fileUrl,fileName,flashurl;
	
	public DetailingDocumentListBean() {
		
	}
	/**
	 * The three ints come first, in the order prodNid, ddnid, fid, which is the trio
	 * DetailingTripleCheck compares; the four strings follow.
	 */
	public DetailingDocumentListBean(int prodNid,int ddnid,
			int fid,String itemName,String fileUrl,
			String fileName,String flashurl) {
		
		this.prodNid = prodNid;
		this.ddnid = ddnid;
		this.fid = fid;
		this.itemName = itemName;
		this.fileUrl = fileUrl;
		this.fileName = fileName;
		this.flashurl = flashurl;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	/** Product NID of the detailing document. */
	public int getProdNid() {
		return prodNid;
	}
	public void setProdNid(int prodNid) {
		this.prodNid = prodNid;
	}
	/** Detailing document NID. */
	public int getDdnid() {
		return ddnid;
	}
	public void setDdnid(int ddnid) {
		this.ddnid = ddnid;
	}
	
	/** File id of the detailing document. */
	public int getFid() {
		return fid;
	}
	public void setFid(int fid) {
		this.fid = fid;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	
	/** Detailing document file URL. */
	public String getFileUrl() {
		return fileUrl;
	}
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	/**
	 * flashurl is stored separately from fileUrl, and neither is checked for form.
	 */
	public String getFlashurl() {
		return flashurl;
	}
	public void setFlashurl(String flashurl) {
		this.flashurl = flashurl;
	}

}
