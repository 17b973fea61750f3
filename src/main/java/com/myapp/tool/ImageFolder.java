package com.myapp.tool;

import com.myapp.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder (bucket) of the album with its pictures.
 */
public class ImageFolder {
    public String bucketName;
    /**
     * The grid shows this number, not imageList.size(), so the two are set independently.
     */
    public int count;
    /**
     * Its first item is the folder's cover in the grid.
     */
    public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
