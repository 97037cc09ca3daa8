/*
 * Immutable pair of a label and an icon resource id, fixed at construction with no setters.
 */
package in.garmevo.pulse.POJO;

/**
 * One row of the navigation drawer. An imgResId of 0 means the row has no icon and is drawn as
 * the header.
 */
public class DrawerItem {

	private String itemName;
	private int imgResId;

	public DrawerItem(String name,int imgResId) {
		this.itemName = name;
		this.imgResId = imgResId;
	}

	public String getItemName() {
		return itemName;
	}
	/**
	 * The getter is spelled getImgResID, with a capital ID.
	 */
	public int getImgResID() {
		return imgResId;
	}
}
