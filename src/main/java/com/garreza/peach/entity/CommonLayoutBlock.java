/*
 * Turns each layout node's event description into actions run on click, focus, unfocus, timer and
 * untimer events. initHashMap walks a model tree, gives every node its own block and registers the
 * node in a static id-to-model map. Each block's constructor reads op and data arrays from its
 * node's event data. onEvent steps through an op list two entries at a time, and doFunction
 * dispatches each method name, either editing a target node's layout data or calling the supplied
 * EventProcess.
 */
package com.garreza.peach.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.garreza.peach.Process.EventProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户行为块
 */
public class CommonLayoutBlock {
    /**
     * Shared by every block and every tree: initHashMap only adds or overwrites entries, so for a
     * repeated id the node registered last is kept.
     */
    public static HashMap<Integer,CommonLayoutModel> commonLayoutModelHashMap = new HashMap<Integer,CommonLayoutModel>();
    /**
     * Maps each op name, such as click_op, to a two-element list: index 0 is the op list and index
     * 1 is the matching data list.
     */
    private HashMap<String, List<List<String>>> hashMapOP = new HashMap<String, List<List<String>>>();
    private CommonLayoutModel commonLayoutModel;
    /**
     * Event data is read once, here; later edits to the model's event data do not reach this
     * block.
     */
    public CommonLayoutBlock(CommonLayoutModel commonLayoutModel){
        this.commonLayoutModel = commonLayoutModel;
        List<String> click_op = getJsonArray(commonLayoutModel.getEventData(),"click_op",String.class);
        List<String> click_data = getJsonArray(commonLayoutModel.getEventData(),"click_data",String.class);
        List<List<String>> clickList = new ArrayList<List<String>>();
        clickList.add(click_op);
        clickList.add(click_data);
        hashMapOP.put("click_op",clickList);
        List<String> focus_op = getJsonArray(commonLayoutModel.getEventData(),"focus_op",String.class);
        List<String> focus_data = getJsonArray(commonLayoutModel.getEventData(),"focus_data",String.class);
        List<List<String>> focusList = new ArrayList<List<String>>();
        focusList.add(focus_op);
        focusList.add(focus_data);
        hashMapOP.put("focus_op",focusList);

        List<String> unfocus_op = getJsonArray(commonLayoutModel.getEventData(),"unfocus_op",String.class);
        List<String> unfocus_data = getJsonArray(commonLayoutModel.getEventData(),"unfocus_data",String.class);
        List<List<String>> unfocusList = new ArrayList<List<String>>();
        unfocusList.add(unfocus_op);
        unfocusList.add(unfocus_data);
        hashMapOP.put("unfocus_op",unfocusList);

        List<String> timer_op = getJsonArray(commonLayoutModel.getEventData(),"timer_op",String.class);
        List<String> timer_data = getJsonArray(commonLayoutModel.getEventData(),"timer_data",String.class);
        List<List<String>> timerList = new ArrayList<List<String>>();
        timerList.add(timer_op);
        timerList.add(timer_data);
        hashMapOP.put("timer_op",timerList);

        List<String> untimer_op = getJsonArray(commonLayoutModel.getEventData(),"untimer_op",String.class);
        List<String> untimer_data = getJsonArray(commonLayoutModel.getEventData(),"untimer_data",String.class);
        List<List<String>> untimerList = new ArrayList<List<String>>();
        untimerList.add(untimer_op);
        untimerList.add(untimer_data);
        hashMapOP.put("untimer_op",untimerList);
    }

    /**
     * 用户触发方法
     */
    public void onEvent(String key, EventProcess eventProcess){
        // key must be one of the five op names stored by the constructor, because any other key
        // gives null here. The op list is read as name and index pairs, so it needs an even
        // length. Example: op [zoom, 0, scroll_banner, 3] with data [5, 1.1, 1.1, 7, 1] runs zoom
        // with data 0 to 2, then scroll_banner with data 3 and 4.
        List<List<String>> listendData;
        listendData = hashMapOP.get(key);

        for(int i = 0 ;i< listendData.get(0).size();i+=2){
            doFunction(listendData.get(0).get(i),Integer.parseInt(listendData.get(0).get(i+1)),listendData.get(1),eventProcess);
        }
    }
    /**
     * 方法
     * method 用来触发方法
     * index 用来读取
     * data 用来向方法里面传参,传参类型,具体应用场景具体分析
     */
    private void doFunction(String method,int index,List<String> data,EventProcess eventProcess){
        // index is where this method's arguments start in data; each case reads a fixed number of
        // entries from there, and parseInt or parseFloat throws on text that is not a number.
        switch (method){
            case "background_image":
                // Reads four entries: target node id, type, slide and image. An id not registered
                // by initHashMap ends the call quietly, and refreshItemByTag is passed slide
                // before type.
                CommonLayoutModel background_image_commonLayoutModel = CommonLayoutBlock.findCommonLayoutModelById(Integer.parseInt(data.get(index)));
                if(background_image_commonLayoutModel == null){
                    return;
                }
                int background_image_type = Integer.parseInt(data.get(index+1));
                int background_image_slide = Integer.parseInt(data.get(index+2));
                String background_image = data.get(index+3);
                background_image_commonLayoutModel.getLayoutData().put("image",background_image);
                eventProcess.refreshItemByTag(background_image_slide,background_image_type);
                break;
            case "background_color":
                CommonLayoutModel background_color_commonLayoutModel = CommonLayoutBlock.findCommonLayoutModelById(Integer.parseInt(data.get(index)));
                if(background_color_commonLayoutModel == null){
                    return;
                }
                int background_color_type = Integer.parseInt(data.get(index+1));
                int background_color_slide = Integer.parseInt(data.get(index+2));
                String background_color = data.get(index+3);
                background_color_commonLayoutModel.getLayoutData().put("background_color",background_color);
                eventProcess.refreshItemByTag(background_color_slide,background_color_type);
                break;
            case "zoom":
                eventProcess.moveFocusBorder(Integer.parseInt(data.get(index)),Float.parseFloat(data.get(index+1)),Float.parseFloat(data.get(index+2)));
                break;
            case "scroll_banner":
                eventProcess.scrollBanner(Integer.parseInt(data.get(index)),Integer.parseInt(data.get(index+1)));
                break;
            case "banner_auto_play":
                eventProcess.updateBannerAutoPlay(Integer.parseInt(data.get(index)),Integer.parseInt(data.get(index+1)));
                break;
            case "activated_change":
                // The value comes first in data and the tag second, the reverse of the call's
                // argument order.
                int activated_change_value = Integer.parseInt(data.get(index));
                eventProcess.setItemActivatedByTag(Integer.parseInt(data.get(index+1)),activated_change_value);
                break;
            case "start_activity":
                // After navigating, control falls into default, which just returns; method names
                // with no case are ignored in the same way.
                eventProcess.navigate(data.get(index));
            default:
                return;
        }
    }

    public static void initHashMap(List<CommonLayoutModel> list){
        if(list ==null){
            return ;
        }else if(list.size() == 0){
            return ;
        }
        // Depth-first: each node gets its block, is then registered, and then its children are
        // handled; a null or empty child list ends the recursion.
        for(CommonLayoutModel row : list){
            row.setCommonLayoutBlock(new CommonLayoutBlock(row));
            commonLayoutModelHashMap.put(row.getId(),row);
            initHashMap(row.getChild());
        }
    }

    /**
     * Returns null for an id that no initHashMap call has registered.
     */
    public static CommonLayoutModel findCommonLayoutModelById(int id){
        return commonLayoutModelHashMap.get(id);
    }

    /**
     * 读取 JSON 数组并逐项转换为指定类型, 缺失时返回空列表
     */
    private <T> List<T> getJsonArray(JSONObject jsonObject, String key, Class<T> aClass){
        // Always returns a new list. A null object or a missing key yields an empty list, so every
        // op still gets two lists even when the event data omits it. Items are converted with
        // fastjson's TypeUtils using the global parser config.
        List<T> resultList = new ArrayList<T>();
        if(null != jsonObject){
            JSONArray value = jsonObject.getJSONArray(key);
            if(null != value){
                ParserConfig config = ParserConfig.getGlobalInstance();
                for(Object object : value){
                    T resultItem = TypeUtils.cast(object,aClass,config);
                    resultList.add(resultItem);
                }
            }
        }
        return  resultList;
    }
}
