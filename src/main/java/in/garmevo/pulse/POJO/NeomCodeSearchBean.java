/*
 * Holds one code search result: a numeric nid plus code, gtin, category, description, product,
 * price and availability as Strings. The eight-argument constructor fills all fields, while the
 * no-argument one leaves nid at 0 and the rest null for filling through setters.
 */
package in.garmevo.pulse.POJO;

public class NeomCodeSearchBean {
    private int nid;
    private String code;
    private String gtin;
    private String catogory;
    private String description;
    private String product;

    public NeomCodeSearchBean() {
    }

    

	private String price;
	/**
	 * Price and availability arrive as Strings, so any numeric or yes/no reading of them is left
	 * to the caller; the seven String arguments share one type, so a swapped pair compiles
	 * unnoticed.
	 */
	public NeomCodeSearchBean(int nid, String code, String gtin,
			String catogory, String description, String product,
			String price, String availability) {
		super();
		this.nid = nid;
		this.code = code;
		this.gtin = gtin;
		this.catogory = catogory;
		this.description = description;
		this.product = product;
		this.price = price;
		this.availability = availability;
	}



	private String availability;
	
    public String getCode() {
		return code;
	}


	public void setCode(String code) {
		this.code = code;
	}


	public int getNid() {
        return this.nid;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }

    /**
     * Under JavaBeans naming these accessors expose a property called GTIN, not gtin, which
     * matters to anything that maps fields by property name.
     */
    public String getGTIN() {
        return this.gtin;
    }

    public void setGTIN(String gtin) {
        this.gtin = gtin;
    }

    public String getCatogory() {
        return this.catogory;
    }

    public void setCatogory(String catogory) {
        this.catogory = catogory;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


		
		public String getProduct() {
			return product;
		}
		
		
		
		public void setProduct(String product) {
			this.product = product;
		}
		
		
		
		
		public String getPrice() {
			return price;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		
		
		
	
		public String getAvailability() {
			return availability;
		}
		
		
		
		public void setAvailability(String availability) {
			this.availability = availability;
		}
		
		
    
}
