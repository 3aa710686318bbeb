/*
 * Describes one node of a layout tree as read by fastjson. The JSONField annotations map
 * snake_case keys such as child_data and layout_data onto the fields, and child holds nested nodes
 * of the same type. Each node can carry a CommonLayoutBlock built from its event data, and that
 * block also edits layoutData in place when image or background_color actions run. Setters return
 * this so a tree can be assembled with chained calls.
 */
package com.garreza.peach.entity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class CommonLayoutModel {
    private int id;
    /**
     * Starts as an empty list, so add works at once and CommonLayoutBlock.initHashMap stops at a
     * leaf through its empty-list check; setChild can replace it.
     */
    @JSONField(name = "child_data")
    private List<CommonLayoutModel> child =new ArrayList<CommonLayoutModel>();
    /**
     * Defaults to an empty object rather than null, so a node without event data still yields
     * empty op and data lists in its block.
     */
    @JSONField(name = "event_data")
    private JSONObject eventData = new JSONObject();
    @JSONField(name = "layout_data")
    private JSONObject layoutData =new JSONObject();
    @JSONField(name = "grid_type")
    private String gridType;

    /**
     * These defaults stay in place when the JSON leaves a key out: orientation 0, vertical spacing
     * 20, horizontal spacing 0 and isMenu 0.
     */
    private int orientation = 0;
    @JSONField(name = "vertical_spacing")
    private int verticalSpacing = 20;
    @JSONField(name = "horizontal_spacing")
    private int horizontalSpacing = 0;

    private int size;
    private int row;
    private int col;
    @JSONField(name = "is_menu")
    private int isMenu = 0;
    public CommonLayoutBlock getCommonLayoutBlock() {
        return commonLayoutBlock;
    }

    public CommonLayoutModel setCommonLayoutBlock(CommonLayoutBlock commonLayoutBlock) {
        this.commonLayoutBlock = commonLayoutBlock;
        return this;
    }

    /**
     * Builds the block from the event data present now. Call it after eventData is set, because
     * the block copies the op lists when it is constructed and does not see later changes.
     */
    public CommonLayoutModel buildCommonLayoutBlock(){
        commonLayoutBlock = new CommonLayoutBlock(this);
        return this;
    }


    private CommonLayoutBlock commonLayoutBlock;

    public int getId() {
        return id;
    }

    public CommonLayoutModel setId(int id) {
        this.id = id;
        return this;
    }

    public int getOrientation() {
        return orientation;
    }

    public CommonLayoutModel setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public CommonLayoutModel setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        return this;
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public CommonLayoutModel setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        return this;
    }

    public int getSize() {
        return size;
    }

    public CommonLayoutModel setSize(int size) {
        this.size = size;
        return this;
    }

    public int getRow() {
        return row;
    }

    public CommonLayoutModel setRow(int row) {
        this.row = row;
        return this;
    }

    public int getCol() {
        return col;
    }

    public CommonLayoutModel setCol(int col) {
        this.col = col;
        return this;
    }

    public int getIsMenu() {
        return isMenu;
    }

    public CommonLayoutModel setIsMenu(int isMenu) {
        this.isMenu = isMenu;
        return this;
    }

    public String getGridType() {
        return gridType;
    }

    public CommonLayoutModel setGridType(String gridType) {
        this.gridType = gridType;
        return this;
    }

    public List<CommonLayoutModel> getChild() {
        return child;
    }

    public CommonLayoutModel setChild(List<CommonLayoutModel> child) {
        this.child = child;
        return this;
    }

    public JSONObject getEventData() {
        return eventData;
    }

    public CommonLayoutModel setEventData(JSONObject eventData) {
        this.eventData = eventData;
        return this;
    }

    public JSONObject getLayoutData() {
        return layoutData;
    }

    public CommonLayoutModel setLayoutData(JSONObject layoutData) {
        this.layoutData = layoutData;
        return this;
    }

    /**
     * Appends to the current child list and returns this node, so children chain as
     * parent.add(a).add(b).
     */
    public CommonLayoutModel add(CommonLayoutModel commonLayoutModel){
        this.child.add(commonLayoutModel);
        return this;
    }
}
