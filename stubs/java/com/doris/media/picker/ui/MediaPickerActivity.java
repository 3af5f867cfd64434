/*
 * Lists the device's pictures in a four-column grid and returns the chosen ones to the caller
 * under PICKED. It reads MediaStore newest first, and only if that gives nothing does it walk the
 * Pictures and DCIM folders, reading each file's pixel size from its header alone. Choices live in
 * picked and are matched by path. With max 1 a tap returns at once; otherwise taps toggle marks up
 * to max, and 完成 returns them only once min is reached. Loading starts after the storage
 * permission answer, whatever that answer is.
 */
package com.doris.media.picker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.doris.media.picker.model.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the doris media picker's screen: the device's pictures, newest first (from
 * MediaStore, or from the Pictures and DCIM folders when MediaStore has none), in a grid. When one
 * picture is asked for, a tap returns it; otherwise taps mark pictures and 完成 returns them.
 */
public class MediaPickerActivity extends Activity {

    public static final String MIN = "min";
    public static final String MAX = "max";
    public static final String PAGE_COLOR = "pageColor";
    public static final String STATUS_THEME_DARK = "statusThemeDark";
    /** The pictures already chosen (in the request) and those picked (in the result). */
    public static final String PICKED = "picked";

    private final ArrayList<MediaModel> items = new ArrayList<>();
    private ArrayList<MediaModel> picked;
    private int min;
    private int max;
    private TextView done;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(MediaPickerActivity.this);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int side = getResources().getDisplayMetrics().widthPixels / 4;
                view.setLayoutParams(new AbsListView.LayoutParams(side, side));
            }
            boolean on = indexOf(items.get(position)) >= 0;
            int frame = on ? side(6) : side(1);
            view.setPadding(frame, frame, frame, frame);
            view.setBackgroundColor(on ? 0xFFFF8A3D : Color.WHITE);
            Glide.with(view).load(items.get(position).getPath()).into(view);
            return view;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        min = intent.getIntExtra(MIN, 1);
        max = intent.getIntExtra(MAX, 1);
        picked = intent.getParcelableArrayListExtra(PICKED);
        if (picked == null) picked = new ArrayList<>();
        boolean darkIcons = intent.getBooleanExtra(STATUS_THEME_DARK, false);
        if (darkIcons && Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        int textColor = darkIcons ? 0xFF333333 : Color.WHITE;

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(intent.getIntExtra(PAGE_COLOR, 0xFF333333));
        bar.setPadding(side(12), side(12), side(12), side(12));
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextColor(textColor);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new TextView(this);
        done.setTextColor(textColor);
        done.setTextSize(16);
        done.setVisibility(max > 1 ? View.VISIBLE : View.GONE);
        done.setOnClickListener(v -> finishWithPicked());
        bar.addView(done);

        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onTap(items.get(position)));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            load();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        load();
    }

    private void load() {
        items.clear();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                items.add(new MediaModel(c.getString(0), c.getString(1),
                        Formatter.formatFileSize(this, c.getLong(2)), c.getInt(3), c.getInt(4)));
            }
        }
        if (items.isEmpty()) {
            List<File> files = new ArrayList<>();
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGES, files);
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), IMAGES, files);
            Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File f : files) {
                BitmapFactory.Options size = new BitmapFactory.Options();
                size.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(f.getPath(), size);
                items.add(new MediaModel(f.getPath(), f.getName(), Formatter.formatFileSize(this, f.length()),
                        size.outWidth, size.outHeight));
            }
        }
        refresh();
    }

    private static final String IMAGES = ".*\\.(jpe?g|png|webp|gif|bmp)";

    /** The files below dir (folders included) whose lower-case names match pattern. */
    public static void collect(File dir, String pattern, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) {
                collect(f, pattern, out);
            } else if (f.getName().toLowerCase().matches(pattern)) {
                out.add(f);
            }
        }
    }

    private void onTap(MediaModel item) {
        int at = indexOf(item);
        if (max == 1) {
            picked.clear();
            picked.add(item);
            finishWithPicked();
            return;
        }
        if (at >= 0) {
            picked.remove(at);
        } else if (picked.size() < max) {
            picked.add(item);
        } else {
            Toast.makeText(this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
        }
        refresh();
    }

    private void finishWithPicked() {
        if (picked.size() < min) {
            Toast.makeText(this, "请至少选择" + min + "张", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PICKED, picked));
        finish();
    }

    private int indexOf(MediaModel item) {
        for (int i = 0; i < picked.size(); i++) {
            if (picked.get(i).getPath().equals(item.getPath())) return i;
        }
        return -1;
    }

    private void refresh() {
        done.setText("完成(" + picked.size() + "/" + max + ")");
        adapter.notifyDataSetChanged();
    }

    private int side(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
