/*
 * Lists the image addresses of the category that Tap_IdeaCatActivity.catPos picks and shows them
 * in a two-column grid with that category's title. onCreate maps the category number to a title, a
 * base folder and a count, then setStickers fills the static ideaList through getImage and hands
 * that list to a new Tap_IdeaAdapter. Because titleName and ideaList are static, they keep the
 * last category shown until another category replaces them.
 */
package eagle.smartapp.earn.daily.cash.Tap_Idea;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rbgroup.dailypaisa_earning.dailywin.R;

import java.util.ArrayList;

/**
 * The images of the category that Tap_IdeaCatActivity.catPos names, in two columns.
 * Tap_IdeaFullImageActivity reads the static fields for its pages, start page and file names.
 */
public class Tap_IdeaGridActivity extends AppCompatActivity {

    public static ArrayList<String> ideaList = new ArrayList<>();
    public static String titleName;
    public static int ideaimgPos;
    ImageView iv_back;
    RecyclerView recycleIdea;
    TextView tvTitle;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_ideagrid);
        getSupportActionBar().hide();
        // Hides the status bar for as long as this window is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new GridBackClickListener());
        recycleIdea = (RecyclerView) findViewById(R.id.recycleIdea);
        // The span count of 2 puts each address in one of two columns, so 147 items fill 74 rows,
        // the last holding one.
        recycleIdea.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        // The grid's own size does not depend on how many items it holds, so adapter changes need
        // not lay out the RecyclerView itself again.
        recycleIdea.setHasFixedSize(true);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (Tap_IdeaCatActivity.catPos == 1) {
            titleName = "English Treding";
            // A count of 148 yields 147 addresses, since getImage stops one short of the count.
            setStickers("http://ideas.example/Idea/English/", 148);
        } else if (Tap_IdeaCatActivity.catPos == 2) {
            titleName = "Gujrati Romance";
            setStickers("http://ideas.example/Idea/gujrati_romance/", 181);
        } else if (Tap_IdeaCatActivity.catPos == 3) {
            titleName = "Hindi Shayari";
            setStickers("http://ideas.example/Idea/Hindi/", 64);
        } else if (Tap_IdeaCatActivity.catPos == 4) {
            titleName = "Hug DP";
            setStickers("http://ideas.example/Idea/hug/", 117);
        } else if (Tap_IdeaCatActivity.catPos == 5) {
            titleName = "Important Things";
            setStickers("http://ideas.example/Idea/importent_things/", 301);
        } else if (Tap_IdeaCatActivity.catPos == 6) {
            titleName = "Love DP";
            setStickers("http://ideas.example/Idea/love/", 88);
        } else if (Tap_IdeaCatActivity.catPos == 7) {
            titleName = "Whatsapp Shayari";
            setStickers("http://ideas.example/Idea/whatsup/", 605);
        } else {
            titleName = "Shayari";
            // No adapter is set on this path, so the grid stays empty and ideaList keeps what an
            // earlier category left in it.
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
        tvTitle.setText(titleName);
    }

    // size - 1 URLs, numbered from 1: "1%20(1).data" to "1%20(size - 1).data".
    public void getImage(String filepath, int size) {
        // The static reference is replaced, not cleared, so an adapter built on an earlier list
        // keeps its own items.
        ideaList = new ArrayList<String>();
        for (int i = 1; i < size; i++) {
            ideaList.add(filepath + "1%20(" + i + ").data");
        }
    }

    private void setStickers(String filepath, int listSize) {
        getImage(filepath, listSize);
        // The adapter receives the list that getImage has just built.
        Tap_IdeaAdapter ideaAdapter = new Tap_IdeaAdapter(Tap_IdeaGridActivity.this, ideaList);
        recycleIdea.setAdapter(ideaAdapter);
        ideaAdapter.notifyDataSetChanged();
    }

    /**
     * The back icon behaves the same as the system back button.
     */
    class GridBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }
}
