package com.ixvara.dao;

/**
 * A comment, as the comment lists fill and show it: author is the commenter's id, avatar the
 * commenter's name, content the commenter's head picture, nickname the date, createdTime the
 * text, goodId and parentId the product's id and description, targetUser and mentionedUser the id
 * and name of the comment answered, replyCount that comment's text and status the flag.
 */
public class GDReplay {

    private Long id;
    /**
     * These fields hold what the class comment lists, not what their names say. Both setter sets
     * below write them.
     */
    private String author;
    private String content;
    private String avatar;
    private String nickname;
    private String createdTime;
    private String goodId;
    private String parentId;
    private String targetUser;
    private String mentionedUser;
    private String replyCount;
    private String status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Returns the commenter's head picture, whether it was stored through setContent or
     * setAuthorHeadPic.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the commenter's name, stored by setAvatar or setAuthorName.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the comment's date, stored by setNickname or setCreateDate.
     */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(String targetUser) {
        this.targetUser = targetUser;
    }

    public String getMentionedUser() {
        return mentionedUser;
    }

    public void setMentionedUser(String mentionedUser) {
        this.mentionedUser = mentionedUser;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    // The same fields under the names the product comment list uses.

    public void setAuthorId(String value) {
        // Every setter from here on writes a field that a setter above also writes. If both sets
        // are used on one object, the call that runs last wins.
        this.author = value;
    }

    public void setAuthorHeadPic(String value) {
        this.content = value;
    }

    public void setAuthorName(String value) {
        this.avatar = value;
    }

    public void setCreateDate(String value) {
        this.nickname = value;
    }

    public void setProductId(String value) {
        this.goodId = value;
    }

    public void setProductDesc(String value) {
        this.parentId = value;
    }

    public void setAnswerId(String value) {
        this.targetUser = value;
    }

    public void setAnswerUsername(String value) {
        this.mentionedUser = value;
    }

    public void setAnswerContent(String value) {
        this.replyCount = value;
    }

    public void setFlag(String value) {
        this.status = value;
    }
}
