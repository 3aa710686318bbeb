package com.garreza.peach.rxjava;

/**
 * A filter option was chosen: the index of its group and of the option in the group.
 */
public class FilterWordsEvent extends BusEvent {

    private int groupIndex;
    private int optionIndex;

    public FilterWordsEvent(int groupIndex, int optionIndex) {
        this.groupIndex = groupIndex;
        this.optionIndex = optionIndex;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getOptionIndex() {
        return optionIndex;
    }
}
