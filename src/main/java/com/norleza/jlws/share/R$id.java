/*
 * Holds int constants that name view ids, each one a fixed value that Android view lookups such as
 * findViewById take to find one widget inside an inflated layout; the class only declares fields
 * and has no methods or changing state.
 */
package com.norleza.jlws.share;

/**
 * No two fields here share a value, so neighbours such as atLayout and atTextView always refer to
 * different views and a caller must name the exact field it wants.
 */
public final class R$id {
    public static final int actionbarLayout = 2131296329;
    public static final int atDescTextView = 2131296341;
    public static final int atLayout = 2131296336;
    public static final int atTextView = 2131296340;
    public static final int backImageView = 2131296344;
    public static final int checkedImageView = 2131296349;
    public static final int closeImageView = 2131296333;
    public static final int divider = 2131296334;
    public static final int gridView = 2131296346;
    public static final int hScrollView = 2131296338;
    public static final int imageRemoveBtn = 2131296343;
    public static final int imageView = 2131296342;
    public static final int imagesLinearLayout = 2131296339;
    public static final int logoImageView = 2131296347;
    public static final int mainRelLayout = 2131296330;
    public static final int nameTextView = 2131296348;
    public static final int okImageView = 2131296345;
    public static final int textCounterTextView = 2131296337;
    public static final int textEditText = 2131296335;
    public static final int titleEditText = 2131296332;
    public static final int titleLayout = 2131296331;
}
