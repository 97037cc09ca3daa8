/*
 * Holds one discussion topic's fields as plain strings, with a getter and setter for each. The
 * empty constructor is for setting fields one by one; the full one takes every field in column
 * order.
 */
package in.garmevo.pulse.POJO;

/**
 * One discussion topic of blog_table. Every value, counts included, is kept as the String read
 * from the table or the server.
 */
public class BlogBean {

	/**
	 * No conversion is done: a count such as "3" must be parsed by the caller, and unset fields
	 * stay null.
	 */
	private String nid,title,body,createDate,image,count,comments,unread_comments,comment_status;

	/**
	 * Leaves every field null until its setter is called.
	 */
	public BlogBean() {

	}

	/**
	 * Argument order follows the blog_table columns: nid, title, body, created date, image, count,
	 * comments, unread comments, comment status.
	 */
	public BlogBean(String nid,String title,String body,String createDate,String image,
			String count,String comments,String unread_comments,String comment_status) {
		this.nid = nid;
		this.title = title;
		this.body = body;
		this.createDate = createDate;
		this.image = image;
		this.count = count;
		this.comments = comments;
		this.unread_comments = unread_comments;
		this.comment_status = comment_status;
	}

	public String getNid() {
		return nid;
	}
	public void setNid(String nid) {
		this.nid = nid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public String getUnread_comments() {
		return unread_comments;
	}
	public void setUnread_comments(String unread_comments) {
		this.unread_comments = unread_comments;
	}
	/**
	 * Returned as stored; this class gives no meaning to any comment_status value.
	 */
	public String getComment_status() {
		return comment_status;
	}
	public void setComment_status(String comment_status) {
		this.comment_status = comment_status;
	}
}
