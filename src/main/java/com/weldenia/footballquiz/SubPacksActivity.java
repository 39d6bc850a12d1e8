/*
 * Shows the sub-quizzes of one quiz pack, named by the "Pack" intent extra, as up to twelve rows,
 * each with a title, a result line and a rating image. onCreate picks the pack's parallel arrays
 * (table names, labels, question counts, premium flags). It then scores each sub-pack from the
 * progress database "Answers.sqlite", first building any missing progress table from the pack's
 * own database. onTouch reads those same arrays by row slot, so onCreate must have filled them
 * before any tap. A tap opens QuestionActivity with the pack, table, count and score, or shows a
 * "buy premium" toast for a locked row when premium is off.
 */
package com.weldenia.footballquiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class SubPacksActivity extends AppCompatActivity implements View.OnTouchListener
{
    /**
     * Twelve row layouts; slot j shows sub-pack j of the arrays below, and a row is made visible
     * only when its slot is filled.
     */
    RelativeLayout subpacks[];
    /**
     * correctAnswered holds each slot's score from onCreate and is sent as the "Correct" extra;
     * premium holds 1 for a slot that needs premium and 0 for a free one.
     */
    Integer[] correctAnswered, premium;
    /**
     * Table names, the same names used in both the pack database and the progress database; each
     * is sent as the "SubPack" extra.
     */
    String [] tables;
    /**
     * Display labels in the same slot order as tables, chosen by the language preference.
     */
    String [] _names;
    /**
     * names holds the row title views; textViews holds the "result x/y" views, both indexed by
     * slot.
     */
    TextView names[], textViews[];
    /**
     * stars holds 24 markers, two per row: stars[2j] and stars[2j+1] belong to slot j and are
     * shown exactly where premium[j] is 1, e.g. GreatBritainPack slot 4 lights stars 8 and 9.
     * imageViews holds the rating image of each row.
     */
    ImageView stars[], imageViews[];
    /**
     * Question count per slot: progress ids run 1..count, and the count also picks the rating
     * thresholds; only 25, 20, 15 and 10 have thresholds.
     */
    Integer counts [];
    /**
     * answersFile names the progress database; pack is both the prefix-matched pack key and the
     * database file name opened for the questions.
     */
    String answersFile, pack;
    /**
     * Running number of correct answers for the sub-pack being scored; reset to 0 before each one.
     */
    int correct;
    SharedPreferences mLanguage; //language preferences
    SharedPreferences mPremium;  //premium preferences
    /**
     * True once the stored "isPremium" value contains "1"; decides in onTouch whether every row
     * opens or only free ones do.
     */
    boolean isPremium = false;
    /**
     * Fills the row views, reads the premium flag, loads the pack's arrays, scores each sub-pack
     * against the progress database and attaches the touch listener to all twelve rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which otherwise find
        // nothing.
        setContentView(R.layout.activity_sub_packs);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The "language" preference is later only tested for the substring "ru"; any other stored
        // value gives the English texts.
        mLanguage = getApplicationContext().getSharedPreferences("Language", MODE_PRIVATE);
        mLanguage.edit();

        //set stars
        stars = new ImageView[]{(ImageView)findViewById(R.id.star1), (ImageView)findViewById(R.id.star2), (ImageView)findViewById(R.id.star3),
                (ImageView)findViewById(R.id.star4), (ImageView)findViewById(R.id.star5),
                (ImageView)findViewById(R.id.star6), (ImageView)findViewById(R.id.star7),
                (ImageView)findViewById(R.id.star8), (ImageView)findViewById(R.id.star9),
                (ImageView)findViewById(R.id.star10), (ImageView)findViewById(R.id.star11),
                (ImageView)findViewById(R.id.star12), (ImageView)findViewById(R.id.star13),
                (ImageView)findViewById(R.id.star14), (ImageView)findViewById(R.id.star15),
                (ImageView)findViewById(R.id.star16),(ImageView)findViewById(R.id.star17),
                (ImageView)findViewById(R.id.star18),(ImageView)findViewById(R.id.star19),
                (ImageView)findViewById(R.id.star20),(ImageView)findViewById(R.id.star21),
                (ImageView)findViewById(R.id.star22),(ImageView)findViewById(R.id.star23),
                (ImageView)findViewById(R.id.star24)};

        //set rels
        subpacks = new RelativeLayout []{(RelativeLayout)findViewById(R.id.subpack1), (RelativeLayout)findViewById(R.id.subpack2), (RelativeLayout)findViewById(R.id.subpack3),
                (RelativeLayout)findViewById(R.id.subpack4), (RelativeLayout)findViewById(R.id.subpack5),
                (RelativeLayout)findViewById(R.id.subpack6), (RelativeLayout)findViewById(R.id.subpack7),
                (RelativeLayout)findViewById(R.id.subpack8), (RelativeLayout)findViewById(R.id.subpack9),
                (RelativeLayout)findViewById(R.id.subpack10), (RelativeLayout)findViewById(R.id.subpack11),
                (RelativeLayout)findViewById(R.id.subpack12)};

        //set textviews - correct answered
        textViews = new TextView[]{(TextView)findViewById(R.id.rel1tex2), (TextView)findViewById(R.id.rel2tex2), (TextView)findViewById(R.id.rel3tex2),
                (TextView)findViewById(R.id.rel4tex2), (TextView)findViewById(R.id.rel5tex2),
                (TextView)findViewById(R.id.rel6tex2), (TextView)findViewById(R.id.rel7tex2),
                (TextView)findViewById(R.id.rel8tex2), (TextView)findViewById(R.id.rel9tex2),
                (TextView)findViewById(R.id.rel10tex2), (TextView)findViewById(R.id.rel11tex2),
                (TextView)findViewById(R.id.rel12tex2)};

        //set image view - rates
        imageViews = new ImageView[]{(ImageView)findViewById(R.id.rel1im), (ImageView)findViewById(R.id.rel2im), (ImageView)findViewById(R.id.rel3im),
                (ImageView)findViewById(R.id.rel4im), (ImageView)findViewById(R.id.rel5im),
                (ImageView)findViewById(R.id.rel6im), (ImageView)findViewById(R.id.rel7im),
                (ImageView)findViewById(R.id.rel8im), (ImageView)findViewById(R.id.rel9im),
                (ImageView)findViewById(R.id.rel10im), (ImageView)findViewById(R.id.rel11im),
                (ImageView)findViewById(R.id.rel12im)};

        //set text view - names
        names = new TextView[]{(TextView)findViewById(R.id.rel1tex1), (TextView)findViewById(R.id.rel2tex1), (TextView)findViewById(R.id.rel3tex1),
                (TextView)findViewById(R.id.rel4tex1), (TextView)findViewById(R.id.rel5tex1),
                (TextView)findViewById(R.id.rel6tex1), (TextView)findViewById(R.id.rel7tex1),
                (TextView)findViewById(R.id.rel8tex1), (TextView)findViewById(R.id.rel9tex1),
                (TextView)findViewById(R.id.rel10tex1), (TextView)findViewById(R.id.rel11tex1),
                (TextView)findViewById(R.id.rel12tex1)};

        //get pack
        Intent intent = getIntent();
        // The pack key is matched below with startsWith and later passed to DataBaseHelper as the
        // database name to open.
        pack = intent.getStringExtra("Pack");
        answersFile = "Answers.sqlite";

        //check premium status
        mPremium = getApplicationContext().getSharedPreferences("Premium", MODE_PRIVATE);
        // The flag is kept as a string: any stored value containing "1" turns premium on, and
        // anything else leaves it off.
        SharedPreferences.Editor editor1 = mPremium.edit();
        if(mPremium.contains("isPremium")){
            if((mPremium.getString("isPremium", "")
                    .indexOf("1") != -1)){
                isPremium = true;
            }
        }
        else
        {
            // The first launch writes "0", so from then on the key exists and the branch above
            // decides.
            editor1.putString("isPremium", "0");
            editor1.apply();
        }
        /*
            set all names
            set all subpacks
            set all count
            set all premium
         */
        if (pack.startsWith("GreatBritainPack")) {
                // Ten sub-packs, so rows 1 to 10 are used and rows 11 and 12 stay unfilled.
                tables = new String[]{"Sir_Alex_era", "Arsene_knows", "You_ll_never_walk_alone", "Chelsea", "Citizens", "Cups", "Spurs",
                        "Barclays", "Oh_Celtic", "Everton"};


            // Labels are set only when a language value is stored; "ru" anywhere in it selects the
            // Russian set.
            if(mLanguage.contains("language")){
                if ((mLanguage.getString("language","")
                        .indexOf("ru") != -1)) {
                    _names = new String[]{"Эра Сэра Алекса", "Арсен знает", "You'll Never Walk Alone", "Челси", "Горожане", "Кубки", "Шпоры",
                            "Факты о Premier League", "Ох! Селтик!", "Эвертон"};
                }
                else{
                        _names = new String[]{"Sir Alex era", "Arsene knows", "You'll Never Walk Alone", "Chelsea", "Citizens", "Cups", "Spurs",
                                            "Facts about Premier League", "Oh! Celtic!", "Everton"};
                }
            }
                // Sixteen wrong-free answers out of these counts give the usual ratings; the 15
                // and 10 counts use smaller rating steps below.
                counts = new Integer[]{25, 25, 25, 25, 25, 15, 25, 20, 15, 10};
                correctAnswered = new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // Slots 0, 2, 3, 4 and 8 are premium, so their pairs 0-1, 4-5, 6-7, 8-9 and 16-17
                // are shown next.
                premium = new Integer[]{1, 0, 1, 1, 1, 0, 0, 0, 1, 0};
                stars[0].setVisibility(View.VISIBLE);
                stars[1].setVisibility(View.VISIBLE);
                stars[4].setVisibility(View.VISIBLE);
                stars[5].setVisibility(View.VISIBLE);
                stars[6].setVisibility(View.VISIBLE);
                stars[7].setVisibility(View.VISIBLE);
                stars[8].setVisibility(View.VISIBLE);
                stars[9].setVisibility(View.VISIBLE);
                stars[16].setVisibility(View.VISIBLE);
                stars[17].setVisibility(View.VISIBLE);

        }

         // Five sub-packs; slots 1 to 3 are premium and light stars 2 to 7.
         if (pack.startsWith("RussiaPack")) {

                tables = new String[]{"Zenit", "SpartakM", "CSKA", "DinamoM", "Loko"};
             if(mLanguage.contains("language")){
                 if ((mLanguage.getString("language","")
                    .indexOf("ru") != -1)) {
                    _names = new String[]{"Зенит", "Красно-белые", "ЦСКА", "Динамо M", "Локо"};
                }
                else {_names = new String[]{"Zenit", "Red-white", "CSKA", "Dinamo M", "Loko"};}}
                // Counts 25 and 15 both have rating thresholds below.
                counts = new Integer[]{25, 25, 25, 15, 25};
                correctAnswered = new Integer[]{0, 0, 0, 0, 0};
                premium = new Integer[]{0, 1, 1, 1, 0};
                stars[2].setVisibility(View.VISIBLE);
                stars[3].setVisibility(View.VISIBLE);
                stars[4].setVisibility(View.VISIBLE);
                stars[5].setVisibility(View.VISIBLE);
                stars[6].setVisibility(View.VISIBLE);
                stars[7].setVisibility(View.VISIBLE);


        }

        // Seven sub-packs; premium slots 0, 1 and 5 light stars 0-3 and 10-11.
        if (pack.startsWith("SpainPack")) {

                tables = new String[]{"Mes_que_un_club", "Los_Galacticos", "La_Liga", "Colchoneros", "Derby", "La_Furia_Roja", "Sevillistas"};

             if(mLanguage.contains("language")){
                 if ((mLanguage.getString("language","")
                     .indexOf("ru") != -1)) {
                     _names = new String[]{"Больше, чем клуб", "Los Galacticos", "Факты La Liga", "Матрасники", "Дерби", "La Furia Roja", "Севильцы"};
                 }
                 else{
                        _names = new String[]{"Mes que un club", "Los Galacticos", "Facts La Liga", "Colchoneros", "Derby", "La Furia Roja", "Sevillistas"};
                 }
             }

                // Premium here comes before correctAnswered, but the order of these three
                // assignments does not matter since none reads another.
                counts = new Integer[]{25, 25, 15, 25, 10, 25, 15};
                premium = new Integer[]{1, 1, 0, 0, 0, 1, 0};
                correctAnswered = new Integer[]{0, 0, 0, 0, 0, 0, 0};
                stars[0].setVisibility(View.VISIBLE);
                stars[1].setVisibility(View.VISIBLE);
                stars[2].setVisibility(View.VISIBLE);
                stars[3].setVisibility(View.VISIBLE);
                stars[10].setVisibility(View.VISIBLE);
                stars[11].setVisibility(View.VISIBLE);

        }

         // Seven sub-packs; premium slots 0, 3 and 5 light stars 0-1, 6-7 and 10-11.
         if (pack.startsWith("ItalyPack")) {

                tables = new String[]{"Vecchia_Signora", "Lazio_Lazio", "Napoli", "Milan", "Inter", "SeriaA", "Squadra_Azzurra"};


             if(mLanguage.contains("language")){
                 if ((mLanguage.getString("language","")
                     .indexOf("ru") != -1)) {
                     _names = new String[]{"Старая Синьора", "Лацио? Лацио. Лацио!", "Ох, Нaполи", "Милан", "Интер", "Факты о Seria A", "Squadra Azzurra"};
                 }
                 else{
                        _names = new String[]{"Vecchia Signora", "Lazio? Lazio. Lazio!", "Oh, Napoli", "Milan", "Inter", "Seria A Facts", "Squadra Azzurra"};
                 }
             }

                // The 20-question slot uses the steps of 4 and the 10-question slot the steps of 2
                // below.
                counts = new Integer[]{25, 15, 25, 25, 25, 10, 20};
                premium = new Integer[]{1, 0, 0, 1, 0, 1, 0};
                correctAnswered = new Integer[]{0, 0, 0, 0, 0, 0, 0};
                stars[0].setVisibility(View.VISIBLE);
                stars[1].setVisibility(View.VISIBLE);
                stars[6].setVisibility(View.VISIBLE);
                stars[7].setVisibility(View.VISIBLE);
                stars[10].setVisibility(View.VISIBLE);
                stars[11].setVisibility(View.VISIBLE);

        }

         // Four sub-packs; premium slots 1 to 3 light stars 2 to 7.
         if (pack.startsWith("UEFAPack")) {

                tables = new String[]{"UCL_14_15", "Facts_about_EL", "Facts_about_UCL_1", "Facts_about_UCL_2"};
             if(mLanguage.contains("language")){
                 if ((mLanguage.getString("language","")
                    .indexOf("ru") != -1)) {
                     _names = new String[]{"Лига Чемпионов 2014/15", "Факты о Лиге Европы", "Факты о Лиге Чемпионов #1", "Факты о Лиге Чемпионов #2"};
                 }
                 else{
                        _names = new String[]{"Champions of League 2014/15", "League of Europe Facts", "Champions of League Facts #1", "Champions of League Facts #2"};
                 }
             }
                counts = new Integer[]{10, 15, 25, 25};
                correctAnswered = new Integer[]{0, 0, 0, 0};
                premium = new Integer[]{0, 1, 1, 1};
                stars[2].setVisibility(View.VISIBLE);
                stars[3].setVisibility(View.VISIBLE);
                stars[4].setVisibility(View.VISIBLE);
                stars[5].setVisibility(View.VISIBLE);
                stars[6].setVisibility(View.VISIBLE);
                stars[7].setVisibility(View.VISIBLE);

        }

         // No slot is premium here, so no star is made visible and, with premium off, every row
         // opens directly.
         if (pack.startsWith("GermanyPack")) {

                tables = new String[]{"Bayern_Munich", "Borussia_Dtd", "Team_Germany"};

             if(mLanguage.contains("language")){
                 if ((mLanguage.getString("language","")
                     .indexOf("ru") != -1)) {
                     _names = new String[]{"Бавария Мюнхен", "BVB", "Сборная Германии"};
                 }
                 else{
                        _names = new String[]{"Bayern Munich", "BVB", "Team Germany"};
                 }
             }
                counts = new Integer[]{25, 25, 20};
                correctAnswered = new Integer[]{0, 0, 0};
                premium = new Integer[]{0, 0, 0};
        }


         // These labels are English only; no language check is made for this pack.
         if (pack.startsWith("FIFAPack")) {
                tables = new String[]{"WC_2014", "WC_Facts", "EC_Facts"};

                    _names = new String[]{"World Cup 2014", "World Cup Facts", "Euro Cup Facts"};

                counts = new Integer[]{15, 25, 20};
                correctAnswered = new Integer[]{0, 0, 0};
                // Only slot 1 is premium, matching the stars 2 and 3 shown next.
                premium = new Integer[]{0, 1, 0};
                stars[2].setVisibility(View.VISIBLE);
                stars[3].setVisibility(View.VISIBLE);
        };

         //Check answers
        DataBaseHelper myDbHelper = new DataBaseHelper(this, answersFile);
        // answersDatabase holds the progress; every count below reads from it.
        SQLiteDatabase answersDatabase = myDbHelper.openDataBase();
        // The pack key doubles as the file name of the question database opened here.
        DataBaseHelper myDbHelper_pack = new DataBaseHelper(this, pack);
        // packDatabase holds the questions and is read only to fill a missing progress table.
        SQLiteDatabase packDatabase = myDbHelper_pack.openDataBase();

        correct = 0;
        // Scores each filled slot in turn, then fills its row; j never reaches past
        // tables.length-1, so unused rows keep their layout state.
        for(int j =0; j<= tables.length-1; j++){
                correct = 0;
        // One query per question id from 1 to counts[j]; a row counts as correct when its stored
        // answer equals the stored answered value, e.g. answer 2 and answered 2 adds one.
        for (int i = 1; i <= counts[j]; i++)
            try
            {
                final Cursor c = answersDatabase.rawQuery(
                        "SELECT answer, answered FROM "+
                                tables[j] +
                                " WHERE id = " + i, null);

                // The cursor is moved to the single row for that id before the columns are read.
                c.moveToFirst();

                if(c.getInt(c.getColumnIndex("answer") ) == c.getInt(c.getColumnIndex("answered") ))
                { correct++;
                   }
                // Each cursor is closed inside the loop, so one query per question does not pile
                // up open cursors.
                c.close();
            }catch (Exception e){ // if no such subpack table - add it and set answered ==0
                // The SQLite error text for a missing table contains "no such"; only that case
                // builds the table, and every other failure is logged and shown as a long toast.
                // After the build the loop goes on with the next id, which then reads the new
                // table.
                if (e.toString().indexOf("no such") != -1)
                {
                    // On a freshly created table AUTOINCREMENT hands out ids 1, 2, 3 in insert
                    // order, so the rows inserted below line up with the pack table's ids
                    // 1..counts[j].
                    answersDatabase.execSQL("CREATE TABLE '" + tables[j] + "' ( `id` INTEGER PRIMARY KEY AUTOINCREMENT, `answer` INTEGER, `answered` INTEGER)");
                    for (int z = 1; z <= counts[j]; z++)
                        {
                        // Copies each question's correct answer by id from the pack database into
                        // the new progress table.
                        final Cursor d = packDatabase.rawQuery(
                                "SELECT answer FROM " +
                                       tables[j] +
                                       " WHERE id = " + z, null);
                        d.moveToFirst();

                        // Each new row starts with answered 0, the value used for a question not
                        // yet answered.
                        answersDatabase.execSQL("INSERT INTO " + tables[j] +
                                " (answer, answered)  VALUES ("
                                + d.getInt(d.getColumnIndex("answer")) +
                                ", 0)");
                        d.close();
                        }

                    }
                else
                {
                    Log.e(this.getClass().toString(), e.toString());
                    Toast.makeText(this.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
            }
         // The label prefix is the same in both languages; the text reads as score over count,
         // e.g. 17/25.
         textViews[j].setText("Результат: "+ correct + "/" + counts[j]);
         names[j].setText(_names[j]);
         // Making the row visible here is what limits the shown list to the slots the pack fills.
         subpacks[j].setVisibility(View.VISIBLE);
                // Saved so onTouch can send this score as the "Correct" extra without querying
                // again.
                correctAnswered[j] = correct;
         // Each rating step is a fifth of the count: for 25 questions the bounds are 5, 10, 15,
         // 20, and only a full 25 gives rate5. Example: 17 correct falls in 15..19 and gets rate3.
         if(counts[j] == 25 )
             {
                 if (correct < 5) { imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate0)); }
                 if (correct < 10 && correct>= 5) {imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate1)); }
                 if (correct < 15 &&  correct>= 10) {imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate2)); }
                 if (correct < 20 &&  correct>= 15) {imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate3)); }
                 if (correct < 25 &&  correct>= 20) {imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate4)); }
                 if (correct == 25) {imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate5)); }
             }

         // Steps of 4 for 20 questions; for example 11 correct is in 8..11 and gets rate2, and 20
         // gives rate5.
         if(counts[j] == 20)
             {
                 if (correct < 4) { imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate0)); }
                 if (correct < 8 && correct>= 4) { imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate1));}
                 if (correct < 12 && correct>= 8) { imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate2));}
                 if (correct < 16 && correct>= 12) { imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate3));}
                 if (correct < 20 && correct>= 16) { imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate4));}
                 if (correct == 20) { imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate5)); }
             }

         // Steps of 3 for 15 questions; for example 14 correct is in 12..14 and gets rate4.
         if(counts[j] == 15 )
             {
                 if (correct < 3) { imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate0)); }
                 if (correct < 6 && correct>= 3){  imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate1));}
                 if (correct < 9 && correct>= 6) { imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate2));}
                 if (correct < 12 && correct>= 9) { imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate3));}
                 if (correct < 15 && correct>= 12) { imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate4));}
                 if (correct == 15) { imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate5)); }
             }

         // Steps of 2 for 10 questions; for example 1 correct is below 2 and gets rate0, while 10
         // gives rate5.
         if(counts[j] == 10)
             {
                 if (correct < 2) { imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate0)); }
                 if (correct < 4 && correct>= 2) { imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate1));}
                 if (correct < 6 && correct>= 4) { imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate2));}
                 if (correct < 8 && correct>= 6) { imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate3));}
                 if (correct < 10 && correct>= 8) { imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate4));}
                 if (correct == 10) { imageViews[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.rate5)); }
             }
                correct=0;
     }
        // Both databases are closed only after every slot is scored, since a missing table is
        // built from the pack database mid-loop.
        answersDatabase.close();
        packDatabase.close();
        // All twelve rows get the listener, and onTouch maps row k to slot k-1 of the arrays
        // filled above.
        RelativeLayout rel1 = (RelativeLayout)findViewById(R.id.subpack1);
        rel1.setOnTouchListener(this);
        RelativeLayout rel2 = (RelativeLayout)findViewById(R.id.subpack2);
        rel2.setOnTouchListener(this);
        RelativeLayout rel3 = (RelativeLayout)findViewById(R.id.subpack3);
        rel3.setOnTouchListener(this);
        RelativeLayout rel4 = (RelativeLayout)findViewById(R.id.subpack4);
        rel4.setOnTouchListener(this);
        RelativeLayout rel5 = (RelativeLayout)findViewById(R.id.subpack5);
        rel5.setOnTouchListener(this);
        RelativeLayout rel6 = (RelativeLayout)findViewById(R.id.subpack6);
        rel6.setOnTouchListener(this);
        RelativeLayout rel7 = (RelativeLayout)findViewById(R.id.subpack7);
        rel7.setOnTouchListener(this);
        RelativeLayout rel8 = (RelativeLayout)findViewById(R.id.subpack8);
        rel8.setOnTouchListener(this);
        RelativeLayout rel9 = (RelativeLayout)findViewById(R.id.subpack9);
        rel9.setOnTouchListener(this);
        RelativeLayout rel10 = (RelativeLayout)findViewById(R.id.subpack10);
        rel10.setOnTouchListener(this);
        RelativeLayout rel11 = (RelativeLayout)findViewById(R.id.subpack11);
        rel11.setOnTouchListener(this);
        RelativeLayout rel12 = (RelativeLayout)findViewById(R.id.subpack12);
        rel12.setOnTouchListener(this);
    }

    /**
     * Acts only on ACTION_UP, so a tap fires once when the finger lifts; returning true for every
     * event, ACTION_DOWN included, keeps the rest of the gesture coming to this row.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // With premium on, every row opens its sub-pack whatever its premium flag.
                if (isPremium){//if full version
                // The touched view is compared by identity with each row view, and row k selects
                // slot k-1 for all four extras.
                if(v==findViewById(R.id.subpack1)) {
                    // QuestionActivity gets the pack key, the table name, the question count and
                    // the score computed in onCreate.
                    Intent newInt = new Intent(this, QuestionActivity.class);
                    newInt.putExtra("Pack", pack);
                    newInt.putExtra("SubPack", tables[0]);
                    newInt.putExtra("Count", counts[0]);
                    newInt.putExtra("Correct", correctAnswered[0]);
                    startActivity(newInt);
                }
                if(v==findViewById(R.id.subpack2)) {
                    Intent newInt = new Intent(this, QuestionActivity.class);
                    newInt.putExtra("Pack", pack);
                    newInt.putExtra("SubPack", tables[1]);
                    newInt.putExtra("Count", counts[1]);
                    newInt.putExtra("Correct", correctAnswered[1]);
                    startActivity(newInt);
                }
                if(v==findViewById(R.id.subpack3)) {
                    Intent newInt = new Intent(this, QuestionActivity.class);
                    newInt.putExtra("Pack", pack);
                    newInt.putExtra("SubPack", tables[2]);
                    newInt.putExtra("Count", counts[2]);
                    newInt.putExtra("Correct", correctAnswered[2]);
                    startActivity(newInt);
                }
                if(v==findViewById(R.id.subpack4)) {
                    Intent newInt = new Intent(this, QuestionActivity.class);
                    newInt.putExtra("Pack", pack);
                    newInt.putExtra("SubPack", tables[3]);
                    newInt.putExtra("Count", counts[3]);
                    newInt.putExtra("Correct", correctAnswered[3]);
                    startActivity(newInt);
                }
                if(v==findViewById(R.id.subpack5)) {
                    Intent newInt = new Intent(this, QuestionActivity.class);
                    newInt.putExtra("Pack", pack);
                    newInt.putExtra("SubPack", tables[4]);
                    newInt.putExtra("Count", counts[4]);
                    newInt.putExtra("Correct", correctAnswered[4]);
                    startActivity(newInt);
                }
                if(v==findViewById(R.id.subpack6)) {
                    Intent newInt = new Intent(this, QuestionActivity.class);
                    newInt.putExtra("Pack", pack);
                    newInt.putExtra("SubPack", tables[5]);
                    newInt.putExtra("Count", counts[5]);
                    newInt.putExtra("Correct", correctAnswered[5]);
                    startActivity(newInt);
                }
                if(v==findViewById(R.id.subpack7)) {
                    Intent newInt = new Intent(this, QuestionActivity.class);
                    newInt.putExtra("Pack", pack);
                    newInt.putExtra("SubPack", tables[6]);
                    newInt.putExtra("Count", counts[6]);
                    newInt.putExtra("Correct", correctAnswered[6]);
                    startActivity(newInt);
                }
                if(v==findViewById(R.id.subpack8)) {
                    Intent newInt = new Intent(this, QuestionActivity.class);
                    newInt.putExtra("Pack", pack);
                    newInt.putExtra("SubPack", tables[7]);
                    newInt.putExtra("Count", counts[7]);
                    newInt.putExtra("Correct", correctAnswered[7]);
                    startActivity(newInt);
                }
                if(v==findViewById(R.id.subpack9)) {
                    Intent newInt = new Intent(this, QuestionActivity.class);
                    newInt.putExtra("Pack", pack);
                    newInt.putExtra("SubPack", tables[8]);
                    newInt.putExtra("Count", counts[8]);
                    newInt.putExtra("Correct", correctAnswered[8]);
                    startActivity(newInt);
                }
                if(v==findViewById(R.id.subpack10)) {
                    Intent newInt = new Intent(this, QuestionActivity.class);
                    newInt.putExtra("Pack", pack);
                    newInt.putExtra("SubPack", tables[9]);
                    newInt.putExtra("Count", counts[9]);
                    newInt.putExtra("Correct", correctAnswered[9]);
                    startActivity(newInt);
                }
                if(v==findViewById(R.id.subpack11)) {
                    Intent newInt = new Intent(this, QuestionActivity.class);
                    newInt.putExtra("Pack", pack);
                    newInt.putExtra("SubPack", tables[10]);
                    newInt.putExtra("Count", counts[10]);
                    newInt.putExtra("Correct", correctAnswered[10]);
                    startActivity(newInt);
                }
                if(v==findViewById(R.id.subpack12)) {
                    Intent newInt = new Intent(this, QuestionActivity.class);
                    newInt.putExtra("Pack", pack);
                    newInt.putExtra("SubPack", tables[11]);
                    newInt.putExtra("Count", counts[11]);
                    newInt.putExtra("Correct", correctAnswered[11]);
                    startActivity(newInt);
                }}
                else { // if not full version
                    // The toast text follows the same "ru" substring test as the labels.
                    if(v==findViewById(R.id.subpack1)&& premium[0]==1&& mLanguage.contains("language")) { // Toast
                        if ((mLanguage.getString("language","")
                            .indexOf("ru") != -1)) {
                            Toast.makeText(getApplicationContext(),"Купите премиум. Этот подпак будет доступен после покупки!", Toast.LENGTH_LONG).show();
                        }
                        else{Toast.makeText(getApplicationContext(),"Buy premium. This subpack will be available after purchase!", Toast.LENGTH_LONG).show();}

                    }
                    if(v==findViewById(R.id.subpack2)&& premium[1]==1&& mLanguage.contains("language")) {
                        if ((mLanguage.getString("language","")
                                .indexOf("ru") != -1)) {
                            Toast.makeText(getApplicationContext(),"Купите премиум. Этот подпак будет доступен после покупки!", Toast.LENGTH_LONG).show();
                        }
                        else{Toast.makeText(getApplicationContext(),"Buy premium. This subpack will be available after purchase!", Toast.LENGTH_LONG).show();}

                    }
                    if(v==findViewById(R.id.subpack3)&& premium[2]==1&& mLanguage.contains("language")) {
                        if ((mLanguage.getString("language","")
                                .indexOf("ru") != -1)) {
                            Toast.makeText(getApplicationContext(),"Купите премиум. Этот подпак будет доступен после покупки!", Toast.LENGTH_LONG).show();
                        }
                        else{Toast.makeText(getApplicationContext(),"Buy premium. This subpack will be available after purchase!", Toast.LENGTH_LONG).show();}

                    }
                    if(v==findViewById(R.id.subpack4)&& premium[3]==1&& mLanguage.contains("language")) {
                        if ((mLanguage.getString("language","")
                                .indexOf("ru") != -1)) {
                            Toast.makeText(getApplicationContext(),"Купите премиум. Этот подпак будет доступен после покупки!", Toast.LENGTH_LONG).show();
                        }
                        else{Toast.makeText(getApplicationContext(),"Buy premium. This subpack will be available after purchase!", Toast.LENGTH_LONG).show();}

                    }
                    if(v==findViewById(R.id.subpack5)&& premium[4]==1&& mLanguage.contains("language")) {
                        if ((mLanguage.getString("language","")
                                .indexOf("ru") != -1)) {
                            Toast.makeText(getApplicationContext(),"Купите премиум. Этот подпак будет доступен после покупки!", Toast.LENGTH_LONG).show();
                        }
                        else{Toast.makeText(getApplicationContext(),"Buy premium. This subpack will be available after purchase!", Toast.LENGTH_LONG).show();}

                    }
                    if(v==findViewById(R.id.subpack6)&& premium[5]==1&& mLanguage.contains("language")) {
                        if ((mLanguage.getString("language","")
                                .indexOf("ru") != -1)) {
                            Toast.makeText(getApplicationContext(),"Купите премиум. Этот подпак будет доступен после покупки!", Toast.LENGTH_LONG).show();
                        }
                        else{Toast.makeText(getApplicationContext(),"Buy premium. This subpack will be available after purchase!", Toast.LENGTH_LONG).show();}

                    }
                    if(v==findViewById(R.id.subpack7)&& premium[6]==1&& mLanguage.contains("language")) {
                        if ((mLanguage.getString("language","")
                                .indexOf("ru") != -1)) {
                            Toast.makeText(getApplicationContext(),"Купите премиум. Этот подпак будет доступен после покупки!", Toast.LENGTH_LONG).show();
                        }
                        else{Toast.makeText(getApplicationContext(),"Buy premium. This subpack will be available after purchase!", Toast.LENGTH_LONG).show();}

                    }
                    if(v==findViewById(R.id.subpack8)&& premium[7]==1&& mLanguage.contains("language")) {
                        if ((mLanguage.getString("language","")
                                .indexOf("ru") != -1)) {
                            Toast.makeText(getApplicationContext(),"Купите премиум. Этот подпак будет доступен после покупки!", Toast.LENGTH_LONG).show();
                        }
                        else{Toast.makeText(getApplicationContext(),"Buy premium. This subpack will be available after purchase!", Toast.LENGTH_LONG).show();}

                    }
                    if(v==findViewById(R.id.subpack9)&& premium[8]==1&& mLanguage.contains("language")) {
                        if ((mLanguage.getString("language","")
                                .indexOf("ru") != -1)) {
                            Toast.makeText(getApplicationContext(),"Купите премиум. Этот подпак будет доступен после покупки!", Toast.LENGTH_LONG).show();
                        }
                        else{Toast.makeText(getApplicationContext(),"Buy premium. This subpack will be available after purchase!", Toast.LENGTH_LONG).show();}

                    }
                    if(v==findViewById(R.id.subpack10)&& premium[9]==1&& mLanguage.contains("language")) {
                        if ((mLanguage.getString("language","")
                                .indexOf("ru") != -1)) {
                            Toast.makeText(getApplicationContext(),"Купите премиум. Этот подпак будет доступен после покупки!", Toast.LENGTH_LONG).show();
                        }
                        else{Toast.makeText(getApplicationContext(),"Buy premium. This subpack will be available after purchase!", Toast.LENGTH_LONG).show();}

                    }
                    if(v==findViewById(R.id.subpack11)&& premium[10]==1&& mLanguage.contains("language")) {
                        if ((mLanguage.getString("language","")
                                .indexOf("ru") != -1)) {
                            Toast.makeText(getApplicationContext(),"Купите премиум. Этот подпак будет доступен после покупки!", Toast.LENGTH_LONG).show();
                        }
                        else{Toast.makeText(getApplicationContext(),"Buy premium. This subpack will be available after purchase!", Toast.LENGTH_LONG).show();}

                    }
                    if(v==findViewById(R.id.subpack12)&& premium[11]==1&& mLanguage.contains("language")) {
                        if ((mLanguage.getString("language","")
                                .indexOf("ru") != -1)) {
                            Toast.makeText(getApplicationContext(),"Купите премиум. Этот подпак будет доступен после покупки!", Toast.LENGTH_LONG).show();
                        }
                        else{Toast.makeText(getApplicationContext(),"Buy premium. This subpack will be available after purchase!", Toast.LENGTH_LONG).show();}

                    }
                    // Free slots, flagged 0, open QuestionActivity exactly as in premium mode.
                    if(v==findViewById(R.id.subpack1)&& premium[0]==0) {
                        Intent newInt = new Intent(this, QuestionActivity.class);
                        newInt.putExtra("Pack", pack);
                        newInt.putExtra("SubPack", tables[0]);
                        newInt.putExtra("Count", counts[0]);
                        newInt.putExtra("Correct", correctAnswered[0]);
                        startActivity(newInt);
                    }
                    if(v==findViewById(R.id.subpack2)&& premium[1]==0) {
                        Intent newInt = new Intent(this, QuestionActivity.class);
                        newInt.putExtra("Pack", pack);
                        newInt.putExtra("SubPack", tables[1]);
                        newInt.putExtra("Count", counts[1]);
                        newInt.putExtra("Correct", correctAnswered[1]);
                        startActivity(newInt);
                    }
                    if(v==findViewById(R.id.subpack3)&& premium[2]==0) {
                        Intent newInt = new Intent(this, QuestionActivity.class);
                        newInt.putExtra("Pack", pack);
                        newInt.putExtra("SubPack", tables[2]);
                        newInt.putExtra("Count", counts[2]);
                        newInt.putExtra("Correct", correctAnswered[2]);
                        startActivity(newInt);
                    }
                    if(v==findViewById(R.id.subpack4)&& premium[3]==0) {
                        Intent newInt = new Intent(this, QuestionActivity.class);
                        newInt.putExtra("Pack", pack);
                        newInt.putExtra("SubPack", tables[3]);
                        newInt.putExtra("Count", counts[3]);
                        newInt.putExtra("Correct", correctAnswered[3]);
                        startActivity(newInt);
                    }
                    if(v==findViewById(R.id.subpack5)&& premium[4]==0) {
                        Intent newInt = new Intent(this, QuestionActivity.class);
                        newInt.putExtra("Pack", pack);
                        newInt.putExtra("SubPack", tables[4]);
                        newInt.putExtra("Count", counts[4]);
                        newInt.putExtra("Correct", correctAnswered[4]);
                        startActivity(newInt);
                    }
                    if(v==findViewById(R.id.subpack6)&& premium[5]==0) {
                        Intent newInt = new Intent(this, QuestionActivity.class);
                        newInt.putExtra("Pack", pack);
                        newInt.putExtra("SubPack", tables[5]);
                        newInt.putExtra("Count", counts[5]);
                        newInt.putExtra("Correct", correctAnswered[5]);
                        startActivity(newInt);
                    }
                    if(v==findViewById(R.id.subpack7)&& premium[6]==0) {
                        Intent newInt = new Intent(this, QuestionActivity.class);
                        newInt.putExtra("Pack", pack);
                        newInt.putExtra("SubPack", tables[6]);
                        newInt.putExtra("Count", counts[6]);
                        newInt.putExtra("Correct", correctAnswered[6]);
                        startActivity(newInt);
                    }
                    if(v==findViewById(R.id.subpack8)&& premium[7]==0) {
                        Intent newInt = new Intent(this, QuestionActivity.class);
                        newInt.putExtra("Pack", pack);
                        newInt.putExtra("SubPack", tables[7]);
                        newInt.putExtra("Count", counts[7]);
                        newInt.putExtra("Correct", correctAnswered[7]);
                        startActivity(newInt);
                    }
                    if(v==findViewById(R.id.subpack9)&& premium[8]==0) {
                        Intent newInt = new Intent(this, QuestionActivity.class);
                        newInt.putExtra("Pack", pack);
                        newInt.putExtra("SubPack", tables[8]);
                        newInt.putExtra("Count", counts[8]);
                        newInt.putExtra("Correct", correctAnswered[8]);
                        startActivity(newInt);
                    }
                    if(v==findViewById(R.id.subpack10)&& premium[9]==0) {
                        Intent newInt = new Intent(this, QuestionActivity.class);
                        newInt.putExtra("Pack", pack);
                        newInt.putExtra("SubPack", tables[9]);
                        newInt.putExtra("Count", counts[9]);
                        newInt.putExtra("Correct", correctAnswered[9]);
                        startActivity(newInt);
                    }
                    if(v==findViewById(R.id.subpack11)&& premium[10]==0) {
                        Intent newInt = new Intent(this, QuestionActivity.class);
                        newInt.putExtra("Pack", pack);
                        newInt.putExtra("SubPack", tables[10]);
                        newInt.putExtra("Count", counts[10]);
                        newInt.putExtra("Correct", correctAnswered[10]);
                        startActivity(newInt);
                    }
                    if(v==findViewById(R.id.subpack12)&& premium[11]==0) {
                        Intent newInt = new Intent(this, QuestionActivity.class);
                        newInt.putExtra("Pack", pack);
                        newInt.putExtra("SubPack", tables[11]);
                        newInt.putExtra("Count", counts[11]);
                        newInt.putExtra("Correct", correctAnswered[11]);
                        startActivity(newInt);
                    }
                }

        }
        // True is returned for every action, including ones that start nothing.
        return true;
    }

    /**
     * Returning true after onBackPressed marks the back key as handled here, so the default
     * handling for that key is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to onBackPressed; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Starts MainActivity first, and the default back handling then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent newInt = new Intent(this, MainActivity.class);
        startActivity(newInt);
        super.onBackPressed();
    }
}
