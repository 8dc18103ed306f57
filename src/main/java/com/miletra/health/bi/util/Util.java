/*
 * Static helpers shared across screens, mostly turning OkHttp JSON responses into model objects.
 * The parsing methods read a body made of a code and a content field, accept only code 200, map
 * array elements to a class with Gson and append or splice them into a list the caller owns, then
 * report success as a boolean. They catch every exception and print it. Other helpers keep one
 * static progress dialog, open the share sheet, format durations, switch immersive mode and load
 * history rows from the local database into History objects.
 */
package com.miletra.health.bi.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.miletra.health.R;
import com.miletra.health.bi.bean.Bean;
import com.miletra.health.bi.bean.CdReply;
import com.miletra.health.bi.bean.History;
import com.miletra.health.bi.bean.SqReply;
import com.miletra.health.bi.kotlin.Db;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class Util {
    /**
     * One dialog shared by every caller. It is created on the first showProgressDialog call and
     * kept until destroyDialog clears it, so its context and message come from that first call.
     */
    static ProgressDialog progressDialog;

    /**
     * split treats each word as a regular expression, so characters such as . or * act as regex
     * syntax. The method returns true as soon as one word splits content into more than one piece:
     * content abcd with word bc gives [a, d], so true. An empty word list returns false.
     */
    public static boolean matchBySplit(String content,List<String> wordsReplyAble){
        /*过滤~*/
       for(String word:wordsReplyAble){
           String lists[] = content.split(word);
           if (lists.length > 1) {
               return true;
           }
       }
       return false;
    }

    /**
     * Expects content to be an object that holds an array under key. Returns false for a non-200
     * code, an empty array or any exception; items appended before an exception stay in list. The
     * body is consumed here, and an OkHttp body can be read only once, so the caller must not read
     * it again.
     */
    public static boolean handleJson(Response response,List list, Class<?> clazz,String key){
        try {
            String res = response.body().string();
            JSONObject jsonObject = new JSONObject(res);
            if(jsonObject.getString("code").equals("200")){
                JSONObject jsonObject1 = jsonObject.getJSONObject("content");
                JSONArray jsonArray = jsonObject1.getJSONArray(key);
                if(jsonArray.length()==0){
                    return false;
                }else{
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        Gson gson = new Gson();
                        // Gson builds instances of clazz, so the raw list receives objects of that
                        // class.
                        Object s= (Object) gson.fromJson(jsonObject2.toString(),clazz);
                        list.add(s);

                    }
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Appends each element of json as clazz and always returns the list that was passed in. When
     * the array is empty, or parsing stops part way through, it is returned holding whatever was
     * added, so the return value does not show whether parsing succeeded.
     */
    public static <T> ArrayList<T> handleJsonArrayWithNoKey(JSONArray json,
                                                            ArrayList<T> list, Class<T> clazz) {
        try {
            JSONArray jsonArray = json;
            if (jsonArray.length() == 0) {
                return list;
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    Gson gson = new Gson();
                    T s = gson.fromJson(jsonObject2.toString(), clazz);
                    list.add(s);
                }
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Debug aid that logs every top-level key with its value read as a string; malformed input
     * only prints the stack trace.
     */
    public static void traverseJson(String jsonString){
        try {
            JSONObject json = new JSONObject(jsonString);
            Iterator<String> iter = json.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                String value = json.getString(key);
                Log.i("Json","key: "+key+"---"+"value---"+value);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Same contract as handleJson, but content itself must be the array. The raw body and the
     * final list size are logged.
     */
    public static boolean handleResponse(Response response,List list, Class<?> clazz){
        try {
            String res = response.body().string();
            Log.i("handleResponse",res+"");
            JSONObject jsonObject = new JSONObject(res);
            if(jsonObject.getString("code").equals("200")){
                JSONArray jsonArray = jsonObject.getJSONArray("content");
                if(jsonArray.length()==0){
                    return false;
                }else{
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        Gson gson = new Gson();
                        Object s= (Object) gson.fromJson(jsonObject2.toString(),clazz);
                        list.add(s);

                    }
                    Log.i("handleResponse","size = "+list.size());
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the array from the top-level object under key rather than from content; code must
     * still be 200.
     */
    public static boolean handleJsonArray(Response response,List list, Class<?> clazz,String key){
        try {
            String res = response.body().string();
            Log.i("handleJsonArray",res+"");
            JSONObject jsonObject = new JSONObject(res);
            if(jsonObject.getString("code").equals("200")){
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                if(jsonArray.length()==0){
                    return false;
                }else{
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        Gson gson = new Gson();
                        Object s= (Object) gson.fromJson(jsonObject2.toString(),clazz);
                        list.add(s);

                    }
                    Log.i("handleJsonArray","size = "+list.size());
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Takes a body string that was already read and skips the code check, so any object with a
     * non-empty array under key succeeds.
     */
    public static boolean handleJsonArr(String res,List list, Class<?> clazz,String key){
        try {
            Log.i("handleJsonArr",res+"");
            JSONObject jsonObject = new JSONObject(res);
            JSONArray jsonArray = jsonObject.getJSONArray(key);
            if(jsonArray.length()==0){
                return false;
            }else{
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    Gson gson = new Gson();
                    Object s= (Object) gson.fromJson(jsonObject2.toString(),clazz);
                    list.add(s);

                }
                Log.i("handleJsonArr","size = "+list.size());
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Adds each content element as a string instead of mapping it through Gson; an empty array
     * returns false.
     */
    public static boolean handleSingleItem(Response response,List list){
        try {
            String res = response.body().string();
            JSONObject jsonObject = new JSONObject(res);
            if(jsonObject.getString("code").equals("200")){
                JSONArray jsonArray = jsonObject.getJSONArray("content");
                if(jsonArray.length()==0){
                    return false;
                }else{
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(jsonArray.getString(i));
                    }
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Replaces the list contents in place, keeping the same list object, so references held
     * elsewhere see the new items. The new items are inserted at indices 0 to n-1 ahead of the old
     * ones, then everything from index n onward is removed. For example, 5 old items and 3 new
     * make 8, then indices 7 down to 3 are removed, leaving the 3 new items. An empty content
     * array clears the list and still returns true.
     */
    public static boolean handleFresh(Response response,List list, Class<?> clazz){
        try {
            int originSize = list.size();
            String res = response.body().string();
            JSONObject jsonObject = new JSONObject(res);
            if(jsonObject.getString("code").equals("200")){
                JSONArray jsonArray = jsonObject.getJSONArray("content");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    Gson gson = new Gson();
                    Object object= (Object) gson.fromJson(jsonObject2.toString(),clazz);
                    list.add(i,object);
                }
                /*移除末尾多余的项*/
                for(int i=list.size()-1;i>jsonArray.length()-1;i--){
                    // Removal walks from the end toward index n, so indices still to be visited do
                    // not shift.
                    list.remove(i);
                }

                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same insert-then-trim splice as handleFresh, with every item parsed as Bean.
     */
    public static boolean handleRefresh(Response response,List list){
        try {
            int originSize = list.size();
            String res = response.body().string();
            JSONObject jsonObject = new JSONObject(res);
            if(jsonObject.getString("code").equals("200")){
                JSONArray jsonArray = jsonObject.getJSONArray("content");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    Gson gson = new Gson();
                    Bean bean = gson.fromJson(jsonObject2.toString(),Bean.class);
                    list.add(i,bean);
                }
                /*移除末尾多余的项*/
                for(int i=list.size()-1;i>=jsonArray.length();i--){
                    list.remove(i);
                }
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Generic form of the same splice for any clazz; the trim removes every index from n up to the
     * end.
     */
    public static boolean handleRefresh(Response response,List list,Class<?> clazz){
        try {
            int originSize = list.size();
            String res = response.body().string();
            JSONObject jsonObject = new JSONObject(res);
            if(jsonObject.getString("code").equals("200")){
                JSONArray jsonArray = jsonObject.getJSONArray("content");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    Gson gson = new Gson();
                    Object object = gson.fromJson(jsonObject2.toString(),clazz);
                    list.add(i,object);
                }
                /*移除末尾多余的项*/
                for(int i=list.size()-1;i>=jsonArray.length();i--){
                    list.remove(i);
                }
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reuses the shared dialog when one exists, so the message and context passed on later calls
     * are ignored until destroyDialog runs.
     */
    public static void showProgressDialog(Context context,String message){
        if(progressDialog==null){
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            /*点击空白区域不取消*/
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();

    }

    /**
     * Hides the dialog but keeps the instance, which the next showProgressDialog reuses.
     */
    public static void closeProgressDialog(){
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * Drops the reference without dismissing, so call closeProgressDialog first. The next show
     * then builds a new dialog with the new context and message.
     */
    public static void destroyDialog(){
        progressDialog = null;
    }

    /*分享*/
    public static void showShare(Context context, String title, String url, String image, PlatformActionListener platformActionListener) {
        // Spaces are removed from title for the title and text fields, but the comment field gets
        // title unchanged. When a listener is given, it is registered as the share callback.
        OnekeyShare oks = new OnekeyShare();

        if (platformActionListener != null) {
            oks.setCallback(platformActionListener);
        }


        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题（去掉空格）
        oks.setTitle(title.replaceAll(" ",""));

        // 标题的网络链接
        oks.setTitleUrl(url);

        // 分享文本
        oks.setText(title.replaceAll(" ",""));
        // 分享网络图片
        oks.setImageUrl(image);

        // 链接
        oks.setUrl(url);

        // 评论
        oks.setComment(title);

        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Formats milliseconds as mm:ss, dropping the part below one second and padding each part to
     * two digits. Minutes do not roll over into hours: 125000 gives 02:05, 3725000 gives 62:05 and
     * 999 gives 00:00.
     */
    public static String format_ms(final int ms) {
        StringBuilder sb = new StringBuilder();
        int total_second = ms / 1000;
        int second = total_second % 60;
        int minute = total_second / 60;
        String minute_sb = String.valueOf(minute);
        String second_sb = String.valueOf(second);
        if (minute_sb.length() == 1) {
            minute_sb = "0" + minute_sb;
        }
        sb.append(minute_sb);
        sb.append(":");
        sb.append(second_sb.length() == 1 ? "0" + second_sb : second_sb);
        return sb.toString();
    }

    /**
     * Applies sticky immersive mode that hides both the status bar and the navigation bar, but
     * only when the window has focus and the API level is 19 or higher. context must be an
     * Activity or the cast throws.
     */
    public static void setImmersive(Context context, boolean hasFocus) {
        if (hasFocus && Build.VERSION.SDK_INT >= 19) {
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Like handleJson, except an empty array still returns true, so true only means the code was
     * 200 and parsing succeeded.
     */
    public static boolean handleSearch(String resultJsonString,List list,Class<?> clazz,String key){
        try {
            JSONObject jsonObject = new JSONObject(resultJsonString);
            if(jsonObject.getString("code").equals("200")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("content");
                JSONArray jsonArray = jsonObject1.getJSONArray(key);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    Gson gson = new Gson();
                    Object object= (Object) gson.fromJson(jsonObject2.toString(),clazz);
                    list.add(object);
                }
                return true;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /*已弃用*/
    @Deprecated
    public static boolean handleBetween(Response response,List list){
        // Maps each content element to SqReply, then copies its uname into a new CdReply's uname
        // and its words into that CdReply's content, so the list receives CdReply objects; empty
        // content returns false.
        try {
            String res = response.body().string();
            Log.i("sqinfo","handleBetween: "+res);
            JSONObject jsonObject = new JSONObject(res);
            if(jsonObject.getString("code").equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("content");
                if(jsonArray.length() == 0){
                    return false;
                }else{
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Log.i("sqinfo","length: "+jsonArray.length());
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        Gson gson = new Gson();
                        SqReply sqReply=  gson.fromJson(jsonObject2.toString(),SqReply.class);
                        Log.i("sqinfo","sqreplyName: "+sqReply.getUname());
                        Log.i("sqinfo","sqreplyWord: "+sqReply.getWords());
                        CdReply cdReply = new CdReply();
                        cdReply.setUname(sqReply.getUname());
                        cdReply.setContent(sqReply.getWords());
                        list.add(cdReply);
                    }
                    return  true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the content field read as a string, or an empty string on a non-200 code or any
     * failure.
     */
    public static String getContent(Response response){
        try {
            String res = response.body().string();
            Log.i("HttpUtil","getContent: "+res);
            JSONObject jsonObject = new JSONObject(res);
            if(jsonObject.getString("code").equals("200")) {
                return jsonObject.getString("content");
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses content with Gson into a single clazz instance; returns null on a non-200 code or any
     * exception, and prints nothing in either case.
     */
    public static <T> T getBean(Response response,Class<T> clazz){
        try {
            String res = response.body().string();
            JSONObject jsonObject = new JSONObject(res);
            if(jsonObject.getString("code").equals("200")) {
                String content = jsonObject.getString("content");
                Gson gson = new Gson();
                T s = gson.fromJson(content,clazz);
                return s;
            }
            return null;

        }catch (Exception e){
            return null;
        }
    }


    /**
     * content must be JSON array text; each element is read as a string and parsed into clazz.
     * There is no return value, so a failure only stops further adds and leaves the items already
     * added in list.
     */
    public static void handContent(String content,List list,Class<?> clazz){
        try {
            JSONArray jsonArray = new JSONArray(content);
            for(int i=0;i<jsonArray.length();i++){
                String json = jsonArray.getString(i);
                Gson gson = new Gson();
                list.add(gson.fromJson(json,clazz));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the first child of the ViewGroup found under the app's own content id, or null when
     * that group has no children.
     */
    public static View getRootView(Activity context) {
        return ((ViewGroup) context.findViewById(R.id.content)).getChildAt(0);
    }

    /**
     * Loads each row Db returns into a History object and inserts it at index 0. The list
     * therefore ends in reverse cursor order, ahead of any existing items: rows A, B, C give C, B,
     * A. The cursor is closed after the loop, including when it is empty.
     */
    public static void  queryAll(Context context,List<History> list){
        Log.i("history","start query: ...");
        Cursor cursor = Db.Companion.queryAll(context);
        // moveToFirst is false for an empty cursor, so no object is built and the list is
        // untouched.
        if (cursor.moveToFirst()) {
            do {
                History obj = new History();
                String title = cursor.getString(cursor.getColumnIndex("name"));
                obj.setName(title);

                String subTitle = cursor.getString(cursor.getColumnIndex("title"));
                obj.setTitle(subTitle);

                String img = cursor.getString(cursor.getColumnIndex("pic"));
                obj.setPic(img);

                int pages = cursor.getInt(cursor.getColumnIndex("pics"));
                obj.setPics(pages);

                String views = cursor.getString(cursor.getColumnIndex("views"));
                obj.setViews(views);

                int type = cursor.getInt(cursor.getColumnIndex("type"));
                obj.setType(type);

                String time = cursor.getString(cursor.getColumnIndex("time"));
                obj.setTime(time);

                // replace removes every occurrence of the type's letter, not only a leading one:
                // type 1 with cid v12 becomes 12. A type outside 1 to 5 leaves cid unset on the
                // object.
                String cid = cursor.getString(cursor.getColumnIndex("cid"));
                if(obj.getType() == 1){
                    cid = cid.replace("v","");
                    obj.setCid(cid);
                }else if(obj.getType() == 2){
                    cid = cid.replace("m","");
                    obj.setCid(cid);
                }else if(obj.getType() == 3){
                    cid = cid.replace("a","");
                    obj.setCid(cid);
                    /*专辑的coverPic1*/
                    img = cursor.getString(cursor.getColumnIndex("pic1"));
                    // Only type 3 rows read pic1 and pic2; rows of other types leave them unset.
                    obj.setPic1(img);
                    /*专辑的coverPic2*/
                    img = cursor.getString(cursor.getColumnIndex("pic2"));
                    obj.setPic2(img);
                }else if(obj.getType() == 4){
                    /*链接*/
                    cid = cid.replace("l","");
                    obj.setCid(cid);
                }else if(obj.getType() == 5){
                    /*短视频*/
                    cid = cid.replace("s","");
                    obj.setCid(cid);
                }

                /*格序:加在顶端*/
                list.add(0,obj);
                Log.i("\nhistory","query: " +
                        "\ncid == " + obj.getCid() +
                        "\nname == " + obj.getName() +
                        "\ntitle == " + obj.getTitle() +
                        "\npic == " + obj.getPic() +
                        "\npic1 == " + obj.getPic1() +
                        "\npic2 == " + obj.getPic2() +
                        "\npics == " + obj.getPics() +
                        "\ntype == " + obj.getType() +
                        "\nviews == " + obj.getViews() +
                        "\ntime == " + obj.getTime());
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Same row mapping as queryAll, but the cursor comes from Db.Companion.query with the
     * requested type.
     */
    public static void  query(Context context,List<History> list,int type){
        Log.i("history","start query: ...");
        Cursor cursor = Db.Companion.query(context,type);
        if (cursor.moveToFirst()) {
            do {
                History obj = new History();
                String title = cursor.getString(cursor.getColumnIndex("name"));
                obj.setName(title);

                String subTitle = cursor.getString(cursor.getColumnIndex("title"));
                obj.setTitle(subTitle);

                String img = cursor.getString(cursor.getColumnIndex("pic"));
                obj.setPic(img);

                int pages = cursor.getInt(cursor.getColumnIndex("pics"));
                obj.setPics(pages);

                String views = cursor.getString(cursor.getColumnIndex("views"));
                obj.setViews(views);

                // itemType is the row's own stored type, and it drives the cid handling below, not
                // the type argument.
                int itemType = cursor.getInt(cursor.getColumnIndex("type"));
                obj.setType(itemType);

                String time = cursor.getString(cursor.getColumnIndex("time"));
                obj.setTime(time);

                String cid = cursor.getString(cursor.getColumnIndex("cid"));
                if(obj.getType() == 1){
                    cid = cid.replace("v","");
                    obj.setCid(cid);
                }else if(obj.getType() == 2){
                    cid = cid.replace("m","");
                    obj.setCid(cid);
                }else if(obj.getType() == 3){
                    cid = cid.replace("a","");
                    obj.setCid(cid);
                    /*专辑的coverPic1*/
                    img = cursor.getString(cursor.getColumnIndex("pic1"));
                    obj.setPic1(img);
                    /*专辑的coverPic2*/
                    img = cursor.getString(cursor.getColumnIndex("pic2"));
                    obj.setPic2(img);
                }else if(obj.getType() == 4){
                    /*链接*/
                    cid = cid.replace("l","");
                    obj.setCid(cid);
                }else if(obj.getType() == 5){
                    /*短视频*/
                    cid = cid.replace("s","");
                    obj.setCid(cid);
                }

                /*格序:加在顶端*/
                list.add(0,obj);
                Log.i("\nhistory","query: " +
                        "\ncid == "+obj.getCid()+
                        "\nname == "+obj.getName()+
                        "\ntitle == "+obj.getTitle()+
                        "\npic == "+obj.getPic()+
                        "\npic1 == "+obj.getPic1()+
                        "\npic2 == "+obj.getPic2()+
                        "\npics == "+obj.getPics()+
                        "\ntype == "+obj.getType()+
                        "\nviews == "+obj.getViews()+
                        "\ntime == "+obj.getTime());
            } while (cursor.moveToNext());
        }
        cursor.close();
    }
}
