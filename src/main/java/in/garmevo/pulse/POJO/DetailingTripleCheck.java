/*
 * Wraps the ints prodNid, ddnid and fid so they can be compared as one value. equals and hashCode
 * both use all three, so equal triples fall into one entry in hash-based collections.
 */
package in.garmevo.pulse.POJO;

public class DetailingTripleCheck {
	
	private int prodNid,ddnid,fid;
	
	public DetailingTripleCheck() {
		
	}

	public DetailingTripleCheck(int prodNid, int ddnid, int fid) {
		this.prodNid = prodNid;
		this.ddnid = ddnid;
		this.fid = fid;
	}

	public int getProdNid() {
		return prodNid;
	}

	public void setProdNid(int prodNid) {
		this.prodNid = prodNid;
	}

	public int getDdnid() {
		return ddnid;
	}

	public void setDdnid(int ddnid) {
		this.ddnid = ddnid;
	}

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}
	
	@Override
    public boolean equals(Object object)
    {
        boolean isEqual= false;
        DetailingTripleCheck dTC = (DetailingTripleCheck) object;
        // Equal only when all three ints match; for example, (1, 2, 3) and (1, 2, 4) differ.
        if(dTC.ddnid == ddnid &&  dTC.prodNid == prodNid && dTC.fid == fid)
        {
            isEqual = true;
        }
        return isEqual;
    }

	// Built from the same fields as equals so equal objects hash alike
	@Override
	public int hashCode() {
		// For example, prodNid 1, ddnid 2 and fid 3 give 31 * (31 + 2) + 3 = 1026.
		return 31 * (31 * prodNid + ddnid) + fid;
	}
	
}
