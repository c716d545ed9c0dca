/*
 * Mutable entry for an image list. Fields start as null or 0 and are set one by one, so an entry
 * can hold a local path before upload and the uploaded address after it.
 */
package com.valralix.basemodule.network.entitiy.base;

/**
 * 车况图片：imgPth 为上传后的地址，imgUri 为本地图片路径；添加按钮用 imgId 和 imgName
 */
public class ImgSelectBean {
    private String imgPth;
    private String imgUri;
    private int imgId;
    private String imgName;

    public String getImgPth() {
        return imgPth;
    }

    public void setImgPth(String imgPth) {
        this.imgPth = imgPth;
    }

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }
}
