/*
 * Mutable holder of one news item with a getter and setter for each text field; all Strings stay
 * null until set.
 */
package in.garmevo.pulse.POJO;

/**
 * One news item. news_id is the local row id; newsId is the server's node id as a String.
 */
public class NewsDetailsBean {

	private int news_id;
	private String newsId,newsTitle,newsDetails;

	public void setNews_id(int news_id) {
		this.news_id = news_id;
	}
	/**
	 * getNewsId returns the server id String, not the int news_id.
	 */
	public String getNewsId() {
		return newsId;
	}
	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}
	public String getNewsTitle() {
		return newsTitle;
	}
	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}
	public String getNewsDetails() {
		return newsDetails;
	}
	public void setNewsDetails(String newsDetails) {
		this.newsDetails = newsDetails;
	}
}
