/*
 * Declares six int layout resource ids, values that Android layout inflation takes to build a view
 * tree; the class has no methods or state.
 */
package com.norleza.jlws.share;

public final class R$layout {
    public static final int skyblue_editpage = 2130903047;
    public static final int skyblue_editpage_at_layout = 2130903048;
    public static final int skyblue_editpage_inc_image_layout = 2130903049;
    public static final int skyblue_share_actionbar = 2130903050;
    public static final int skyblue_share_platform_list = 2130903051;
    public static final int skyblue_share_platform_list_item = 2130903052;
}
