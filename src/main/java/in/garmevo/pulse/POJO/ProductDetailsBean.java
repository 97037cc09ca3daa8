/*
 * Stores one product record: the int _nid and String nid identifiers, ptid, name, category,
 * rating, a full node data string and an image value. The seven-argument constructor fills
 * everything except productImage, which only its setter sets. toString renders the constructor's
 * seven fields and leaves productImage out.
 */
package in.garmevo.pulse.POJO;

public class ProductDetailsBean {
	/**
	 * Neither constructor takes it and toString does not print it, so it stays null unless
	 * setProductImage is called.
	 */
	private String productImage;

	public String getProductImage() {
		return productImage;
	}

	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}

	public ProductDetailsBean() {
	}

	public ProductDetailsBean(int _nid, String nid, String ptid,
			String productName, String productBelongsCategory,
			String productRating, String productFullNodeData) {
		super();
		this._nid = _nid;
		this.nid = nid;
		this.ptid = ptid;
		this.productName = productName;
		this.productBelongsCategory = productBelongsCategory;
		this.productRating = productRating;
		this.productFullNodeData = productFullNodeData;
	}

	private int _nid;

	public int get_nid() {
		return _nid;
	}

	public void set_nid(int _nid) {
		this._nid = _nid;
	}

	private String nid;

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	private String ptid;

	public String getPtid() {
		return ptid;
	}

	public void setPtid(String ptid) {
		this.ptid = ptid;
	}

	private String productName;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	private String productBelongsCategory;

	public String getProductBelongsCategory() {
		return productBelongsCategory;
	}

	public void setProductBelongsCategory(String productBelongsCategory) {
		this.productBelongsCategory = productBelongsCategory;
	}

	private String productRating;

	public String getProductRating() {
		return productRating;
	}

	public void setProductRating(String productRating) {
		this.productRating = productRating;
	}

	private String productFullNodeData;

	public String getProductFullNodeData() {
		return productFullNodeData;
	}

	public void setProductFullNodeData(String productFullNodeData) {
		this.productFullNodeData = productFullNodeData;
	}

	/**
	 * String concatenation prints null fields as the text null: a bean with _nid 3 and only
	 * productName "Tee" set renders as ProductDetailsBean [_nid=3, nid=null, ptid=null,
	 * productName=Tee, ...].
	 */
	@Override
	public String toString() {
		return "ProductDetailsBean [_nid=" + _nid + ", nid=" + nid + ", ptid="
				+ ptid + ", productName=" + productName
				+ ", productBelongsCategory=" + productBelongsCategory
				+ ", productRating=" + productRating + ", productFullNodeData="
				+ productFullNodeData + "]";
	}

}
