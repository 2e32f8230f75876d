/*
 * Handles history-record requests encoded in a Uri. It reads the typeid, contentid and content
 * query parameters, picks an operation by the method number, and runs it against the shared
 * HistoryDb instance. The outcome comes back as a JSON string built by DisposerResult. Methods 1
 * to 6 cover insert, delete by type or of all records, content update, listing by type, an
 * existence check and a single-record delete. Parameter errors return code -2 or -3 before the
 * database is reached.
 */
package com.calbedor.plugin.koubei.storage.disposer;

import android.net.Uri;

import com.calbedor.plugin.koubei.bean.HistoriesDBEntity;
import com.calbedor.plugin.koubei.storage.db.HistoryDb;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryDisposer extends AbsDisposer{

	@Override
	public String execute(int method,Uri uri) {
		String typeida = uri.getQueryParameter("typeid");
		String contentida = uri.getQueryParameter("contentid");
		String content = uri.getQueryParameter("content");
		
		// Every method needs typeid. A missing value makes Integer.parseInt(null) throw
		// NumberFormatException, so a missing or non-numeric value returns code -2 at once.
		int typeid = 0;
		try {
			typeid=Integer.parseInt(typeida);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return new DisposerResult(-2,"typeid参数错误").format();
		}
		
		int contentid = 0;
		// contentid is parsed only for the methods that address one record: insert, update, the
		// existence check and the single delete. Methods 2 and 4 never read it, so a bad contentid
		// there is not an error.
		if (method == 1 || method == 3 || method == 5 || method == 6){
			try {
				contentid=Integer.parseInt(contentida);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return new DisposerResult(-3,"contentid参数错误").format();
			}
		}
		
		HistoryDb db = HistoryDb.getInstance();
		HistoriesDBEntity historyDB = new HistoriesDBEntity();
		switch(method){
			case 1:
				historyDB.setTypeId(typeid);
				historyDB.setContentId(contentid);
				historyDB.setContent(content);
				long insert=db.insert(historyDB);
				// The insert counts as success only when the db returns exactly 0. Any other value
				// maps to code -1.
				if(insert==0){
					return new DisposerResult(0,"插入成功").format();
				}else
					return new DisposerResult(-1,"插入失败").format();
			case 2:
				int resultDelete=0;
				// A typeid of 0 selects the no-argument delete, which clears history of every
				// type. Any other value deletes only that type.
				if (typeid == 0)
					resultDelete=db.deletehistory();
				else
					resultDelete = db.deletehistory(typeid);
				
				if(resultDelete==0){
					return new DisposerResult(0,"删除成功").format();
				}else
					return new DisposerResult(-1,"删除失败").format();
			case 3:
				long update=db.updateContent(content, typeid, contentid);
				if(update==0){
					return new DisposerResult(0,"更新成功").format();
				}else
					return new DisposerResult(-1,"更新失败").format();
			case 4:
				ArrayList<HistoriesDBEntity> histories= db.displayHistoryData(typeid);
				if(histories!=null){
					JSONArray jsonArray = new JSONArray();
					JSONObject json=new JSONObject();
					JSONObject jso=null;
					try {
						for(HistoriesDBEntity entity:histories){
							jso = new JSONObject();
							jso.put("typeid",entity.getTypeId());
							jso.put("contentid",entity.getContentId());
							jso.put("content", entity.getContent());
							jso.put("timestamp", entity.getTimestamp());
							jsonArray.put(jso);
						}
						// An empty list still returns the json object, but with code -1 and no
						// "list" key, so callers must check returncode before reading result.
						if(jsonArray.length() > 0){
							json.put("list", jsonArray);
							return new DisposerResult(0, "查询成功",json).format();
						}else
							return new DisposerResult(-1,"暂无浏览数据",json).format();
					} catch (JSONException e) {
						return new DisposerResult(-1,"查询浏览数据转Gson失败").format();
					}
				}
			case 5:
				// The existence check always reports code 0. The actual answer is the boolean
				// under result.isexist.
				boolean isExist=db.isExistHistory(contentid, typeid);
				JSONObject jsonObject=new JSONObject();
				try {
					jsonObject.put("isexist", isExist);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return new DisposerResult(0, "查询成功",jsonObject).format();
			case 6:
				int row=db.deleteContent(contentid,typeid);
				if(row==0){
					return new DisposerResult(0,"删除成功").format();
				}else
					return new DisposerResult(-1,"删除失败").format();
		}
		
		// A method number outside 1 to 6 yields an empty string rather than DisposerResult JSON.
		return "";
	}
}
