/*
 * Bundles three collections for one sales view: a map from a String key to lists of POBCodeBean
 * rows, a list of header strings, and a map from String to an Integer count. The constructor and
 * setters store the given references as they are, and the getters hand the same objects back, so a
 * change made through any holder is seen by all of them.
 */
package in.garmevo.pulse.POJO;

import java.util.HashMap;
import java.util.List;

public class ManagerSalesDataBean {

	public ManagerSalesDataBean() {
	}

	public ManagerSalesDataBean(HashMap<String, List<POBCodeBean>> map,
			List<String> listDataHeader,
			HashMap<String, Integer> skuHeadersCount) {
		this.map = map;
		this.listDataHeader = listDataHeader;
		this.skuHeadersCount = skuHeadersCount;
	}

	private HashMap<String, List<POBCodeBean>> map;
	private List<String> listDataHeader;
	private HashMap<String, Integer> skuHeadersCount;

	public HashMap<String, List<POBCodeBean>> getMap() {
		return map;
	}

	public void setMap(HashMap<String, List<POBCodeBean>> map) {
		this.map = map;
	}

	public List<String> getListDataHeader() {
		return listDataHeader;
	}

	public void setListDataHeader(List<String> listDataHeader) {
		this.listDataHeader = listDataHeader;
	}

	public HashMap<String, Integer> getSkuHeadersCount() {
		return skuHeadersCount;
	}

	public void setSkuHeadersCount(HashMap<String, Integer> skuHeadersCount) {
		this.skuHeadersCount = skuHeadersCount;
	}

}
