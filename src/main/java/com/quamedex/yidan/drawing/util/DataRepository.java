/*
 * Reads the bundled JSON of picture and comic entries once, on first access, into a category-keyed
 * map that keeps the file's order, and serves copies and keyword matches from it. Both public
 * methods go through load(), which also writes each entry's category key into its movieType so
 * search can match category names. An unreadable asset reaches callers of either method as
 * IllegalStateException.
 */
package com.quamedex.yidan.drawing.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quamedex.yidan.drawing.App;
import com.quamedex.yidan.drawing.entity.DataModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片与漫画数据：assets/pic/data.json 按分类分组，首次使用时读入
 */
public class DataRepository {

    /**
     * Null until a load succeeds; after that it is never reassigned.
     */
    private static Map<String, List<DataModel>> categories;

    /**
     * 分类下的全部条目（新列表，调用方可截取、交给适配器）；没有的分类返回空列表
     */
    public static List<DataModel> getByCategory(String category) {
        List<DataModel> list = load().get(category);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /**
     * 标题或分类含关键词的条目
     */
    public static List<DataModel> search(String keyword) {
        List<DataModel> found = new ArrayList<>();
        for (List<DataModel> list : load().values()) {
            for (DataModel model : list) {
                // Matching is case-sensitive substring search; an empty keyword matches every
                // entry, since contains("") is true.
                if (model.title.contains(keyword) || model.movieType.contains(keyword)) {
                    found.add(model);
                }
            }
        }
        return found;
    }

    /**
     * synchronized makes the null check and the first read happen as one step, so two threads
     * calling at once read the asset only once.
     */
    private static synchronized Map<String, List<DataModel>> load() {
        if (categories == null) {
            try (Reader reader = new InputStreamReader(App.getContext().getAssets().open("pic/data.json"), StandardCharsets.UTF_8)) {
                Map<String, List<DataModel>> read = new Gson().fromJson(reader,
                        new TypeToken<LinkedHashMap<String, List<DataModel>>>() {}.getType());
                for (Map.Entry<String, List<DataModel>> entry : read.entrySet()) {
                    for (DataModel model : entry.getValue()) {
                        // The JSON key names the category and overwrites any movieType the entry
                        // carried in the file.
                        model.movieType = entry.getKey();
                    }
                }
                // Assigned only after every entry is stamped, so a read that throws leaves the
                // cache null and the next call tries again.
                categories = read;
            } catch (IOException e) {
                // IOException is wrapped as an unchecked exception, so callers see no checked
                // exception.
                throw new IllegalStateException(e);
            }
        }
        return categories;
    }
}
