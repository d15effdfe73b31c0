/*
 * Builds a shop screen where rubies, shown with sapphire icons, are traded for coins, or a
 * sapphire purchase is started through MainActivity.BuyCoin. init draws a fixed stack of rows and
 * wires their buttons. The three coin rows read the RUBY value from SQL.UserInfo once, at build
 * time, and a row becomes clickable only when that value covers its price. A coin click runs
 * buycoin, which updates USER_INFO, plays a coin animation and a result panel, and calls
 * econ.NextScene(5, backscene) after two seconds. A sapphire click covers the screen with a
 * full-size button whose click makes that same NextScene call, then hands the row index to
 * BuyCoin.
 */
package caldalin.caldalin.game;

import android.app.Activity;
import android.view.KeyEvent;

import selmefen.com.Com;
import selmefen.com.DBCom;
import selmefen.com.logout;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import caldalin.caldalin.suizokukan.R;
import caldalin.caldalin.suizokukan.SQL;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseCubicOut;

public class CoinScene extends KeyListenScene  implements IOnSceneTouchListener{

    List<Properties>enmyInfoList = new ArrayList<Properties>();
    List<Properties> myInfoList = new ArrayList<Properties>();
    Properties btlInfo = new Properties();
    /**
     * Set to this by both constructors; buycoin passes it to MusicControl.効果音Timer to schedule the
     * coin sounds.
     */
    CoinScene mainScene=null;
    Com cm=null;
    /**
     * The same activity the constructors receive; buycoin uses it for DBCom.execute and
     * MusicControl.BGMStart.
     */
    Activity activit=null;
    /**
     * -1 means no return target was given: no back arrow is drawn, the header call gets true, and
     * every NextScene call receives -1.
     */
    int backscene=-1;
    // コンストラクタ
    public CoinScene(MultiSceneActivity baseActivity){
        super(baseActivity);
        activit=baseActivity;
        econ=new EffectControl(baseActivity,this);
        mainScene=this;
        this.init();
    }
    /**
     * econ must be assigned before init() runs, because init and buycoin call it for almost every
     * element; both constructors keep that order.
     */
    public CoinScene(MultiSceneActivity baseActivity,int backscene){
        super(baseActivity);
        this.backscene=backscene;
        activit=baseActivity;
        econ=new EffectControl(baseActivity,this);
        mainScene=this;
        this.init();
    }
    Rectangle suisouBack = null;
    AnimatedSprite star=null;
    /**
     * Built once per scene by the constructors and shared by init, buycoin and the click handlers
     * to make buttons and texts and to change scenes.
     */
    EffectControl econ;

    /******************************************
     名前：init（）
     引数：なし(void)
     返値：なし(void)
     説明：起動処理
     *******************************************/
    @Override
    public void init(){
        // Any exception while building stops the layout at that point; it is logged, and whatever
        // was attached before it stays on screen.
        try {
            /*
            バックグラウンド作成
             */
            Rectangle rec = new Rectangle(0,0,MainActivity.CAMERA_WIDTH,MainActivity.CAMERA_HEIGHT,
                    this.getBaseActivity().getVertexBufferObjectManager());
            // The RGB values 161, 203, 237 are divided by 255 because the rectangle takes colour
            // channels in the 0 to 1 range.
            rec.setColor(161/255f, 203/255f, 237/255f);
            this.attachChild(rec);

            // Attached after the background rectangle so this 120 px strip at the top is drawn
            // over it.
            Sprite s =getBaseActivity().getResourceUtil().getSprite("bk3.png",
                    MainActivity.CAMERA_WIDTH,120,
                    0,0);
            this.attachChild(s);


            /*
            ヘッダー情報作成
              */
            econ.ヘッダー情報作成2(0 , backscene==-1);
            // Takes econ.coinButton out of this scene's touch areas once the header has been
            // built.
            unregisterTouchArea(econ.coinButton);

            // The back arrow exists only when a return target was passed; its click calls the
            // one-argument NextScene(backscene), unlike the purchase exits, which call
            // NextScene(5, backscene).
            if(backscene!=-1){
                ButtonSprite bs = econ.Button("yaji2.png","yaji2.png",60,60,85,15);
                this.attachChild(bs);
                registerTouchArea(bs);
                bs.setOnClickListener(new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        // 次のシーンを生成
                        econ.NextScene(backscene);
                    }
                });
                unregisterTouchArea(econ.coinButton);
            }

            // RUBY is read once here; jueru fixes every coin button's state for the life of this
            // scene and is not re-read after a purchase.
            Properties prop = SQL.UserInfo();
            int jueru = Com.zc(prop.getProperty("RUBY"));

            /*
            各項目作成
             */
            Sprite s1 =getBaseActivity().getResourceUtil().getSprite("bk8.png",
                    MainActivity.CAMERA_WIDTH-50,60,
                    25, 150);
            // Rows are bk8 panels CAMERA_WIDTH-50 wide at x 25, and their tops sit 65 px apart
            // (150, 215, 280, then 410 to 670). The icon, the amount text and the btn4 plate sit
            // 10, 20 and 5 px below the row top; for the row at 150 that gives 160, 170 and 155.
            this.attachChild(s1);

            Sprite s2 =getBaseActivity().getResourceUtil().getSprite("coin.png",
                    40,40,
                    40, 160);
            this.attachChild(s2);
            // The "10,000" label and the "10" price text are fixed strings that must agree with
            // buycoin(10, 10000) below; the other two coin rows pair the same way.
            Text t = econ.TxtOne(MainActivity.nfont,"10,000",20,
                    25,100,170);
            this.attachChild(t);
            Sprite s3 =getBaseActivity().getResourceUtil().getSprite("btn4.png",
                    150,50,
                    280, 155);
            this.attachChild(s3);
            Sprite s4 =getBaseActivity().getResourceUtil().getSprite("sapphire.png",
                    20,20,
                    300, 170);
            this.attachChild(s4);
            t = econ.TxtOne(MainActivity.nfont,"10",20,
                    25,330,170);
            this.attachChild(t);
            // For example, with jueru 25 the 10 and 20 rows get live btn5/btn6 buttons, while the
            // 30 row gets only a static btn6 sprite at the button's place with no touch area.
            if(jueru<10){
                Sprite s5 =getBaseActivity().getResourceUtil().getSprite("btn6.png",
                        150,50,
                        280, 155);
                this.attachChild(s5);
            }else {
                ButtonSprite bs = econ.Button("btn5.png", "btn6.png", 150, 50, 280, 155);
                this.attachChild(bs);
                registerTouchArea(bs);
                bs.setOnClickListener(new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        // Spends 10 rubies for 10000 coins.
                        buycoin(10, 10000);
                    }
                });
            }


            Sprite s5 =getBaseActivity().getResourceUtil().getSprite("bk8.png",
                    MainActivity.CAMERA_WIDTH-50,60,
                    25, 215);
            this.attachChild(s5);

            Sprite s6 =getBaseActivity().getResourceUtil().getSprite("coin.png",
                    40,40,
                    40, 225);
            this.attachChild(s6);
            t = econ.TxtOne(MainActivity.nfont,"22,000",20,
                    25,100,235);
            this.attachChild(t);
            Sprite s7 =getBaseActivity().getResourceUtil().getSprite("btn4.png",
                    150,50,
                    280, 220);
            this.attachChild(s7);
            Sprite s8 =getBaseActivity().getResourceUtil().getSprite("sapphire.png",
                    20,20,
                    300, 235);
            this.attachChild(s8);
            t = econ.TxtOne(MainActivity.nfont,"20",20,
                    25,330,235);
            this.attachChild(t);
            // Same rule as the first row, with a threshold of 20.
            if(jueru<20){
                Sprite s9 =getBaseActivity().getResourceUtil().getSprite("btn6.png",
                        150,50,
                        280, 220);
                this.attachChild(s9);
            }else {
                ButtonSprite bs = econ.Button("btn5.png","btn6.png",150,50,280,220);
                this.attachChild(bs);
                registerTouchArea(bs);
                bs.setOnClickListener(new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        // Spends 20 rubies for 22000 coins.
                        buycoin(20, 22000);
                    }
                });
            }


            Sprite s9 =getBaseActivity().getResourceUtil().getSprite("bk8.png",
                    MainActivity.CAMERA_WIDTH-50,60,
                    25, 280);
            this.attachChild(s9);
            Sprite s10 =getBaseActivity().getResourceUtil().getSprite("coin.png",
                    40,40,
                    40, 290);
            this.attachChild(s10);
            t = econ.TxtOne(MainActivity.nfont,"35,000",20,
                    25,100,300);
            this.attachChild(t);
            Sprite s11 =getBaseActivity().getResourceUtil().getSprite("btn4.png",
                    150,50,
                    280, 285);
            this.attachChild(s11);
            Sprite s12 =getBaseActivity().getResourceUtil().getSprite("sapphire.png",
                    20,20,
                    300, 300);
            this.attachChild(s12);
            t = econ.TxtOne(MainActivity.nfont,"30",20,
                    25,330,300);
            this.attachChild(t);

            // Same rule again, with a threshold of 30.
            if(jueru<30){
                Sprite s13 =getBaseActivity().getResourceUtil().getSprite("btn6.png",
                        150,50,
                        280, 285);
                this.attachChild(s13);
            }else {
                ButtonSprite bs = econ.Button("btn5.png", "btn6.png", 150, 50, 280, 285);
                this.attachChild(bs);
                registerTouchArea(bs);
                bs.setOnClickListener(new ButtonSprite.OnClickListener() {
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        // Spends 30 rubies for 35000 coins.
                        buycoin(30, 35000);
                    }
                });
            }


            // A heading line at y 365, using text R.string.t41, that separates the coin rows above
            // from the five sapphire rows below.
            Sprite s13 =getBaseActivity().getResourceUtil().getSprite("sapphire.png",
                    30,30,
                    40, 365);
            this.attachChild(s13);
            t = econ.TxtOne(MainActivity.bmp,getBaseActivity().getString(R.string.t41),20,
                    25,100,365);
            this.attachChild(t);

            Sprite s14 =getBaseActivity().getResourceUtil().getSprite("bk8.png",
                    MainActivity.CAMERA_WIDTH-50,60,
                    25, 410);
            this.attachChild(s14);
            Sprite s15 =getBaseActivity().getResourceUtil().getSprite("sapphire.png",
                    40,40,
                    40, 420);
            this.attachChild(s15);

            t = econ.TxtOne(MainActivity.nfont,"1",20,
                    25,100,430);
            this.attachChild(t);

            Sprite s16 =getBaseActivity().getResourceUtil().getSprite("btn4.png",
                    150,50,
                    280, 415);
            this.attachChild(s16);
            t = econ.Txt(MainActivity.bmp, getBaseActivity().getString(R.string.t9), s16,
                    40, 50);
            this.attachChild(t);
            // bs is reused by each later row; reassigning it leaves the earlier button attached
            // and registered.
            ButtonSprite bs = econ.Button("btn5.png","btn6.png",150,50,280,415);
            this.attachChild(bs);
            registerTouchArea(bs);
            bs.setOnClickListener(new ButtonSprite.OnClickListener(){
                @Override
                public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                    try {
                        // On click, econ.RefleshBtnEvent runs first, then a full-screen bk5 button
                        // is made; this inner bs is a new local that hides the outer one.
                        econ.RefleshBtnEvent();
                        // 次のシーンを生成
                        ButtonSprite bs = econ.Button("bk5.png", "bk5.png",
                                MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT,
                                0, 0);
                       // Attached last, so the full-screen button is drawn above every element
                       // already in the scene.
                       CoinScene.this.attachChild(bs);

                        CoinScene.this.registerTouchArea(bs);

                        // Clicking the overlay calls NextScene(5, backscene). BuyCoin is then
                        // called with this row's index; the indexes 0 to 4 follow the rows
                        // labelled 1, 5, 10, 30 and 50 from top to bottom. Any exception here is
                        // caught and dropped.
                        bs.setOnClickListener(new ButtonSprite.OnClickListener() {
                            @Override
                            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                                CoinScene.this.econ.NextScene(5,backscene);
                            }
                        });
                        ((MainActivity) getBaseActivity()).BuyCoin(0);

                    }catch(Exception ex){}
                }
            });

            // s16 is reused the same way; each getSprite result stays attached after the variable
            // moves on.
            s16 =getBaseActivity().getResourceUtil().getSprite("bk8.png",
                    MainActivity.CAMERA_WIDTH-50,60,
                    25, 475);
            this.attachChild(s16);
            s16 =getBaseActivity().getResourceUtil().getSprite("sapphire.png",
                    40,40,
                    40, 485);
            this.attachChild(s16);

            t = econ.TxtOne(MainActivity.nfont,"5",20,
                    25,100,495);
            this.attachChild(t);

            s16 =getBaseActivity().getResourceUtil().getSprite("btn4.png",
                    150,50,
                    280, 480);
            this.attachChild(s16);
            t = econ.Txt(MainActivity.bmp, getBaseActivity().getString(R.string.t9), s16,
                    40, 50);
            this.attachChild(t);
            // Second sapphire row; its overlay and BuyCoin(1) follow the same steps as the first.
            bs = econ.Button("btn5.png","btn6.png",150,50,280,480);
            this.attachChild(bs);
            registerTouchArea(bs);
            bs.setOnClickListener(new ButtonSprite.OnClickListener(){
                @Override
                public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                    try {
                        econ.RefleshBtnEvent();
                        // 次のシーンを生成
                        ButtonSprite bs = econ.Button("bk5.png", "bk5.png",
                                MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT,
                                0, 0);
                        CoinScene.this.attachChild(bs);

                        CoinScene.this.registerTouchArea(bs);

                        bs.setOnClickListener(new ButtonSprite.OnClickListener() {
                            @Override
                            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                                // Here the overlay's NextScene call has its own try block that
                                // drops any exception.
                                try {
                                    CoinScene.this.econ.NextScene(5,backscene);
                                } catch (Exception ex) {
                                }
                            }
                        });
                        ((MainActivity) getBaseActivity()).BuyCoin(1);

                    }catch(Exception ex){}
                }
            });
                s16 =getBaseActivity().getResourceUtil().getSprite("bk8.png",
                        MainActivity.CAMERA_WIDTH-50,60,
                        25, 540);
                this.attachChild(s16);
                s16 =getBaseActivity().getResourceUtil().getSprite("sapphire.png",
                        40,40,
                        40, 550);
                this.attachChild(s16);

                t = econ.TxtOne(MainActivity.nfont,"10",20,
                        25,100,560);
                this.attachChild(t);

                s16 =getBaseActivity().getResourceUtil().getSprite("btn4.png",
                        150,50,
                        280, 545);
                this.attachChild(s16);
                t = econ.Txt(MainActivity.bmp, getBaseActivity().getString(R.string.t9), s16,
                        40, 50);
                this.attachChild(t);
                // Third sapphire row, passing index 2 to BuyCoin.
                bs = econ.Button("btn5.png","btn6.png",150,50,280,545);
                this.attachChild(bs);
                registerTouchArea(bs);
                bs.setOnClickListener(new ButtonSprite.OnClickListener(){
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                        try {
                            econ.RefleshBtnEvent();
                            // 次のシーンを生成
                            ButtonSprite bs = econ.Button("bk5.png", "bk5.png",
                                    MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT,
                                    0, 0);
                            CoinScene.this.attachChild(bs);

                            CoinScene.this.registerTouchArea(bs);

                            bs.setOnClickListener(new ButtonSprite.OnClickListener() {
                                @Override
                                public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                                    try {
                                        CoinScene.this.econ.NextScene(5,backscene);
                                    } catch (Exception ex) {
                                    }
                                }
                            });
                            ((MainActivity) getBaseActivity()).BuyCoin(2);

                        }catch(Exception ex){}
                    }
                });
                s16 =getBaseActivity().getResourceUtil().getSprite("bk8.png",
                        MainActivity.CAMERA_WIDTH-50,60,
                        25, 605);
                this.attachChild(s16);
                s16 =getBaseActivity().getResourceUtil().getSprite("sapphire.png",
                        40,40,
                        40, 615);
                this.attachChild(s16);

                t = econ.TxtOne(MainActivity.nfont,"30",20,
                        25,100,625);
                this.attachChild(t);

                s16 =getBaseActivity().getResourceUtil().getSprite("btn4.png",
                        150,50,
                        280, 610);
                this.attachChild(s16);
                t = econ.Txt(MainActivity.bmp, getBaseActivity().getString(R.string.t9), s16,
                        40, 50);
                this.attachChild(t);
                // Fourth sapphire row, passing index 3 to BuyCoin.
                bs = econ.Button("btn5.png","btn6.png",150,50,280,610);
                this.attachChild(bs);
                registerTouchArea(bs);
                bs.setOnClickListener(new ButtonSprite.OnClickListener(){
                    @Override
                    public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                        try {
                            econ.RefleshBtnEvent();
                            // 次のシーンを生成
                            ButtonSprite bs = econ.Button("bk5.png", "bk5.png",
                                    MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT,
                                    0, 0);
                            CoinScene.this.attachChild(bs);

                            CoinScene.this.registerTouchArea(bs);

                            bs.setOnClickListener(new ButtonSprite.OnClickListener() {
                                @Override
                                public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                                    try {
                                        CoinScene.this.econ.NextScene(5,backscene);
                                    } catch (Exception ex) {
                                    }
                                }
                            });
                            ((MainActivity) getBaseActivity()).BuyCoin(3);

                        }catch(Exception ex){}
                    }
                });
            s16 =getBaseActivity().getResourceUtil().getSprite("bk8.png",
                    MainActivity.CAMERA_WIDTH-50,60,
                    25, 670);
            this.attachChild(s16);
            s16 =getBaseActivity().getResourceUtil().getSprite("sapphire.png",
                    40,40,
                    40, 680);
            this.attachChild(s16);

            t = econ.TxtOne(MainActivity.nfont,"50",20,
                    25,100,690);
            this.attachChild(t);

            s16 =getBaseActivity().getResourceUtil().getSprite("btn4.png",
                    150,50,
                    280, 675);
            this.attachChild(s16);
            t = econ.Txt(MainActivity.bmp, getBaseActivity().getString(R.string.t9), s16,
                    40, 50);
            this.attachChild(t);
            // Last sapphire row, passing index 4 to BuyCoin.
            bs = econ.Button("btn5.png","btn6.png",150,50,280,675);
            this.attachChild(bs);
            registerTouchArea(bs);
            bs.setOnClickListener(new ButtonSprite.OnClickListener(){
                @Override
                public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                    try {
                        econ.RefleshBtnEvent();
                        // 次のシーンを生成
                        ButtonSprite bs = econ.Button("bk5.png", "bk5.png",
                                MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT,
                                0, 0);
                        CoinScene.this.attachChild(bs);

                        CoinScene.this.registerTouchArea(bs);

                        bs.setOnClickListener(new ButtonSprite.OnClickListener() {
                            @Override
                            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                                // As in the first sapphire row, this NextScene call is not wrapped
                                // in its own try block.
                                CoinScene.this.econ.NextScene(5,backscene);
                            }
                        });
                        ((MainActivity) getBaseActivity()).BuyCoin(4);

                    }catch(Exception ex){}
                }
            });

        }catch(Exception ex){
            // Logs the exception with the class and the method name "init()".
            logout.out(getClass(),"init()",ex);
        }

    }
    /**
     * deljuery is the ruby cost and addcoin the coins granted, e.g. (20, 22000). The steps run in
     * order: button refresh, database update, coin animation with sounds, result panel, fanfare,
     * then a scene change after 2 s.
     */
    public void buycoin(int deljuery,int addcoin){
        try {
            econ.RefleshBtnEvent();
            // One UPDATE adds the coins and subtracts the rubies together, so both columns change
            // in a single statement.
            DBCom.execute(activit," UPDATE USER_INFO SET COIN = COIN + "+addcoin+" , RUBY = RUBY - "+deljuery+"");

            // Ten coin sprites, each one staggered 0.1 s after the one before.
            for(int i=0;i<10;i++){
                // nextInt(20) gives 0 to 19, so each coin is 10 to 29 px square. It starts at x
                // CAMERA_WIDTH/2+20 plus 0 to 29 and y 230 to 259.
                int sz = new Random().nextInt(20);
                Sprite st = getBaseActivity().getResourceUtil().getSprite("coin.png",
                        sz + 10, sz + 10, MainActivity.CAMERA_WIDTH / 2 + 20 + new Random().nextInt(30),
                        new Random().nextInt(30) + 230);
                attachChild(st);
                // Starts invisible so the coin appears only when its FadeInModifier runs.
                st.setAlpha(0);

                // Coin i waits 0.1i s, fades in over 0.1 s, rises 30 px over 1 s, flies to (200,
                // -80) over 2 s, then shrinks to zero over 0.5 s; for i = 9 those steps end at
                // 0.9, 1.0, 2.0, 4.0 and 4.5 s. The start points come from getX and getY at this
                // moment, and the parallel wrapper holds only this one sequence.
                st.registerEntityModifier(new ParallelEntityModifier(
                        new SequenceEntityModifier(
                                new DelayModifier(0.1f*i),
                                new FadeInModifier(0.1f),
                                new MoveModifier(1.0f, st.getX(), st.getX(), st.getY(), st.getY() - 30, EaseBackOut.getInstance())
                                ,new MoveModifier(2.0f, st.getX(), 200, st.getY() - 30, -80, EaseBackIn.getInstance())
                                ,new ScaleModifier(0.5f, st.getScaleX(), 0, st.getScaleY(), 0, EaseCubicOut.getInstance())
                        )
                ));

                // Sound 2 fires as coin i starts fading in (0.1 s for i = 0). Sound 4 fires at
                // 3.0+0.1i, 0.1 s before that coin's flight ends at 3.1+0.1i.
                MusicControl.効果音Timer(mainScene,0.1f + 0.1f * i, 2);
                MusicControl.効果音Timer(mainScene, 3.0f + 0.1f * i, 4);
            }

            //購入メッセージの表示///////////////////////////////////////////////////////////////

            Rectangle rec = new Rectangle(0,0,MainActivity.CAMERA_WIDTH,MainActivity.CAMERA_HEIGHT,
                    this.getBaseActivity().getVertexBufferObjectManager());
            // A full-screen black rectangle at half alpha dims the scene; the panel's parts are
            // attached to it so they move with rec.
            rec.setColor(Color.BLACK);
            rec.setAlpha(0.5f);
            this.attachChild(rec);

            Sprite s =getBaseActivity().getResourceUtil().getSprite("bk8.png",
                    450,150,15,250);
            rec.attachChild(s);
            Text tx = econ.Txt(MainActivity.bmp,getBaseActivity().getString(R.string.t19),100,
                    25, MainActivity.CAMERA_WIDTH/2-50,270);
            rec.attachChild(tx);

            s =getBaseActivity().getResourceUtil().getSprite("coin.png",
                    30,30,MainActivity.CAMERA_WIDTH/2-110,320);
            rec.attachChild(s);


            // ""+addcoin gives plain digits, e.g. 22000, without the comma used in the row labels.
            tx = econ.Txt(MainActivity.nfont,""+addcoin,150,
                    25, MainActivity.CAMERA_WIDTH/2-75,320);
            rec.attachChild(tx);

            // Receives rec, so every child of the panel, including its sprites and texts, follows
            // rec's movement.
            ModifierControl.All上昇(rec,100);



            MusicControl.BGMStart(activit, R.raw.jingle_fanfare0, false,0);
            // A single, non-repeating 2 s timer restarts the other background track and changes
            // scene; later coins are still in flight then, since coin 9 ends at 4.5 s.
            this.registerUpdateHandler(new TimerHandler(2.0f,false, new ITimerCallback(){
                @Override
                public void onTimePassed(TimerHandler pTimerHandler){

                    MusicControl.BGMStart(activit, R.raw.tanoshii_burgershop, true,0);
                    econ.NextScene(5,backscene);
                }
            }));
        }catch(Exception ex){
            // Logs the exception with the method name "buycoin()"; by then the database update may
            // already have run.
            logout.out(getClass(),"buycoin()",ex);
        }
    }

    /**
     * Left empty; this scene prepares no sound or music of its own.
     */
    @Override
    public void prepareSoundAndMusic() {

    }
    /******************************************
     名前：dispatchKeyEvent()
     引数：KeyEvent e・・キーイベント
     返値：true・・キーを無効にする
     false・・キーを有効にする
     説明：キーを有効にする
     *******************************************/
    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        // Returns false for every key, so this scene never consumes one.
        return false;
    }

    /******************************************
     名前：onSceneTouchEvent（）
     引数：タッチ情報(TouchEvent)
     返値：true
     説明：タッチでシーンを再生成
     *******************************************/
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Each touch resets all textures, then builds a fresh CoinScene with the one-argument
        // constructor, so backscene drops back to -1 and no back arrow is drawn; true marks the
        // event as handled.
        this.getBaseActivity().getResourceUtil().resetAllTexture();
        CoinScene sc = new CoinScene(this.getBaseActivity());
        this.getBaseActivity().getEngine().setScene(sc);
        return true;	}

}
