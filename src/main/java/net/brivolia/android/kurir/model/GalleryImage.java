/*
 * Groups an image id with its caption and supertitle as package-visible fields.
 */
package net.brivolia.android.kurir.model;

public class GalleryImage {
    String imageId;
    String imageCaption;
    String imageSupertitle;
}
