/*
 * Builds the URL list for one image category, chosen by Money_IdeaCatActivity.catPos, and shows it
 * in a two-column grid under the category title. The list, the title and the selected position are
 * kept in static fields so that the full-image activity can read them when it starts. The title
 * also names the files that activity saves. Each visit to a known category replaces the list and
 * the title.
 */
package video.make.money.by.watching.Money_Idea;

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

public class Money_IdeaGridActivity extends AppCompatActivity {

    /**
     * Each getImage call assigns a new list, so adapters built earlier keep the old list while
     * later readers get the new one.
     */
    public static ArrayList<String> ideaList = new ArrayList<>();
    public static String titleName;
    /**
     * Page the full-image activity opens on. This class never writes it.
     */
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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new GridBackClickListener());
        recycleIdea = (RecyclerView) findViewById(R.id.recycleIdea);
        recycleIdea.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));
        recycleIdea.setHasFixedSize(true);
        tvTitle=(TextView)findViewById(R.id.tvTitle);
        // Each known category pairs a base URL with a count. A catPos outside 1 to 7 sets a
        // fallback title, shows a toast, leaves ideaList as it was and attaches no adapter.
        if (Money_IdeaCatActivity.catPos == 1)
        {
            titleName = "English Treding";
            setStickers("http://ideas.example/Idea/English/", 148);
        }else if (Money_IdeaCatActivity.catPos == 2)
        {
            titleName = "Gujrati Romance";
            setStickers("http://ideas.example/Idea/gujrati_romance/", 181);
        } else if (Money_IdeaCatActivity.catPos == 3)
        {
            titleName = "Hindi Shayari";
            setStickers("http://ideas.example/Idea/Hindi/", 64);
        } else if (Money_IdeaCatActivity.catPos==4)
        {
            titleName = "Hug DP";
            setStickers("http://ideas.example/Idea/hug/", 117);
        } else if (Money_IdeaCatActivity.catPos==5)
        {
            titleName = "Important Things";
            setStickers("http://ideas.example/Idea/importent_things/", 301);
        } else if (Money_IdeaCatActivity.catPos==6)
        {
            titleName = "Love DP";
            setStickers("http://ideas.example/Idea/love/", 88);
        } else if (Money_IdeaCatActivity.catPos == 7) {
            titleName = "Whatsapp Shayari";
            setStickers("http://ideas.example/Idea/whatsup/", 605);
        }else
        {
            titleName="Shayari";
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
        tvTitle.setText(titleName);
    }
    public  void  getImage(String filepath,int size){
        ideaList=new ArrayList<String>();
        // The loop starts at 1 and stops before size, so it adds size − 1 URLs. For example, size
        // 117 under ".../hug/" gives "1%20(1).data" through "1%20(116).data", where %20 encodes a
        // space.
        for (int i = 1; i < size; i++) {
            ideaList.add(filepath + "1%20(" + i + ").data");
        }

    }

    private void setStickers(String filepath,int listSize){
        getImage(filepath,listSize);
        // The adapter receives the list that getImage just built.
        Money_IdeaAdapter ideaAdapter = new Money_IdeaAdapter(Money_IdeaGridActivity.this, ideaList);
        recycleIdea.setAdapter(ideaAdapter);
        ideaAdapter.notifyDataSetChanged();

    }
    class GridBackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
