/*
 * Runs a background POST to the tag web service that asks for tags and categories changed after a
 * stored time, parses the JSON reply and saves each non-empty list through TagDAO and CatDAO.
 * doInBackground does all the work. It builds the params from the request name and the
 * db_updated_time preference, then makes the call through ServiceHandler. It then reads the tag
 * block and then the category block. The Context given to the constructor serves the preference
 * read and both DAOs. Nothing is handed back to the UI thread, because the result is always null.
 */
package com.dalvoria.hashtaggrabber.http;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dalvoria.hashtaggrabber.dao.CatDAO;
import com.dalvoria.hashtaggrabber.dao.TagDAO;
import com.dalvoria.hashtaggrabber.model.Cat;
import com.dalvoria.hashtaggrabber.model.Tag;
import com.dalvoria.hashtaggrabber.util.AppConstant;
import com.dalvoria.hashtaggrabber.util.ServiceHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches tags and categories updated since the last stored sync time and saves them locally.
 */
public class GetAllUpdatedTagCat extends AsyncTask<String, String, String>{

    //WebService URL
    private String url = System.getProperty("tagservice.url", "https://tagservice.example/insta_tag/index.php/Api_tag/Tag/");
    //Json Tag
    String Tag_Tag = "tag";
    /**
     * Request name sent as the "tag" param. In the reply, "tag" and "cat" name the arrays, and
     * valid_tag and valid_cat are integer flags where 1 means the matching array is read.
     */
    String Tag_GET_ALL_UPDATED_Tag = "get_all_updated_tag_cat";
    String Tag_CAT = "cat";
    String Tag_VALID_Tag="valid_tag";
    String Tag_VALID_CAT="valid_cat";

    /**
     * Used on the background thread for the preference lookup and to build both DAOs, so it must
     * stay usable until the task finishes.
     */
    Context context;
    public GetAllUpdatedTagCat(Context mContext){
        this.context = mContext;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... args) {
        ServiceHandler sh = new ServiceHandler();

        //Preparing request params
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair(Tag_Tag,Tag_GET_ALL_UPDATED_Tag));
        // When the preference is null, a fixed fallback time is sent instead, so the request
        // always carries updated_time.
        if(AppConstant.getStringSharedPreference(context,"db_updated_time")!=null)
            params.add(new BasicNameValuePair("updated_time",AppConstant.getStringSharedPreference(context,"db_updated_time")));
        else
            params.add(new BasicNameValuePair("updated_time","2000-12-12 10:10:10"));



        // A null reply skips parsing and only logs, so no DAO is touched.
        String jsonStr = sh.makeServiceCall(url, ServiceHandler.POST, params);

        if(jsonStr!=null){
                // One try covers both blocks. A missing key or wrong type in any tag entry throws
                // JSONException, which also skips the whole category block. Tags parsed before the
                // failure are not saved, since addTags runs only after the loop.
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    int valid_tag = jsonObj.getInt(Tag_VALID_Tag);
                    // Any value other than 1 skips the tags but still goes on to check valid_cat.
                    if(valid_tag==1) {
                        TagDAO tagDao = new TagDAO(context);
                        List<Tag> TagList = new ArrayList<Tag>();
                        JSONArray m_jArry = jsonObj.getJSONArray(Tag_Tag);
                        for (int i = 0; i < m_jArry.length(); i++) {
                            JSONObject jo_inside = m_jArry.getJSONObject(i);
                            Tag tag = new Tag();
                            tag.id=jo_inside.getInt("id");
                            tag.name=jo_inside.getString("name");
                            tag.imgPath=jo_inside.getString("img_path");
                            tag.text=jo_inside.getString("text");
                            tag.category=jo_inside.getInt("cat_id");
                            tag.updatedTime=jo_inside.getString("updated_time");
                            TagList.add(tag);
                        }
                        Log.e("Size of Taglist in splash",TagList.size()+"");
                        if(!TagList.isEmpty())
                            tagDao.addTags(TagList);
                    }
                    int valid_cat = jsonObj.getInt(Tag_VALID_CAT);
                    if(valid_cat==1) {
                        CatDAO catDao = new CatDAO(context);
                        JSONArray c_jArry = jsonObj.getJSONArray(Tag_CAT);
                        List<Cat> catList = new ArrayList<Cat>();
                        for (int i = 0; i < c_jArry.length(); i++) {
                            JSONObject jo_inside = c_jArry.getJSONObject(i);
                            Cat cat= new Cat();
                            cat.id = jo_inside.getInt("id");
                            cat.name = jo_inside.getString("name");
                            cat.imgPath = jo_inside.getString("img_path");
                            cat.catOrder = jo_inside.getInt("cat_order");
                            cat.updatedTime = jo_inside.getString("updated_time");
                            catList.add(cat);
                        }
                        if(!catList.isEmpty())
                            catDao.addCats(catList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }



        } else {
            Log.e("ServiceHandler", "Couldn't get any data from the url");
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

    }



}
