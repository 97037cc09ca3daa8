/*
 * Stores one product category row with two identifiers, int _tid and String tid, plus name, weight
 * and parent as Strings. The five-argument constructor fills all fields, while the no-argument one
 * leaves _tid at 0 and the rest null until the setters run. Weight and parent are kept as text, so
 * any ordering by weight or walk up the parent chain is done by the caller.
 */
package in.garmevo.pulse.POJO;

public class ProductCategoryBean {
	

	public ProductCategoryBean() {
		
	}

	 public ProductCategoryBean(int _tid, String tid, String productCategoryName,
			String productCategoryWeight, String productCategoryParent) {
		super();
		this._tid = _tid;
		this.tid = tid;
		this.productCategoryName = productCategoryName;
		this.productCategoryWeight = productCategoryWeight;
		this.productCategoryParent = productCategoryParent;
	}
	 
	 private int _tid;

		public int get_tid() {
			return _tid;
		}

		public void set_tid(int _tid) {
			this._tid = _tid;
		}
	 
	 
	 private String tid;

		public String getTid() {
			return tid;
		}

		public void setTid(String tid) {
			this.tid = tid;
		}


		private String productCategoryName;

		public String getProductCategoryName() {
			return productCategoryName;
		}

		public void setProductCategoryName(String productCategoryName) {
			this.productCategoryName = productCategoryName;
		}

		private String productCategoryWeight;

		public String getProductCategoryWeight() {
			return productCategoryWeight;
		}

		public void setProductCategoryWeight(String productCategoryWeight) {
			this.productCategoryWeight = productCategoryWeight;
		}

		private String productCategoryParent;

		public String getProductCategoryParent() {
			return productCategoryParent;
		}

		public void setProductCategoryParent(String productCategoryParent) {
			this.productCategoryParent = productCategoryParent;
		}

}
