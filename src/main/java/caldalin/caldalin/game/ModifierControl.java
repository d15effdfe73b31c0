/*
 * Builds reusable AndEngine animations: short scale pulses, eased moves that slide an entity into
 * or away from its position, and a timer that makes a Text show random digits before revealing a
 * value from left to right. The static builders read the entity's position and scale when they are
 * called, so they should be created while the entity is at rest. The digit timer keeps its tick
 * counter and delay on the ModifierControl instance.
 */
package caldalin.caldalin.game;

import selmefen.com.Com;
import selmefen.com.logout;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseBackOut;

public class ModifierControl {
	/**
	 * Grows to 1.2× the current scale in 0.5 s with back-out easing, then shrinks back in 0.3 s
	 * around the same centre; for example a scale of 1 goes 1 → 1.2 → 1.
	 */
	public static IEntityModifier 一瞬拡大縮小(IEntity s) {
		return new SequenceEntityModifier(	new ScaleAtModifier(0.5f,s.getScaleX(),s.getScaleX()*1.2f,s.getScaleY(),s.getScaleY()*1.2f,s.getScaleCenterX(),s.getScaleCenterY(),EaseBackOut.getInstance()),
			    new ScaleAtModifier(0.3f,s.getScaleX()*1.2f,s.getScaleX(),s.getScaleY()*1.2f,s.getScaleY(),s.getScaleCenterX(),s.getScaleCenterY()));
	}

	public static IEntityModifier 一瞬拡大縮小(IEntity s,float x) {
		return new SequenceEntityModifier(new ScaleAtModifier(
				0.5f, s.getScaleX(), s.getScaleX() * x, s.getScaleY(),
				s.getScaleY() * x, s.getScaleCenterX(), s.getScaleCenterY(),
				EaseBackOut.getInstance()),
				new ScaleAtModifier(0.3f, s.getScaleX() * x, s.getScaleX(),
						s.getScaleY() * x, s.getScaleY(),
						s.getScaleCenterX(), s.getScaleCenterY()));
	}

	public static IEntityModifier 上昇(IEntity s,int start) {
		return 上昇(s, start, 1f);
	}
	/**
	 * Moves the entity from y+start back to its current y over time seconds, so it ends where it
	 * was.
	 */
	public static IEntityModifier 上昇(IEntity s,int start,float time) {
		return new MoveModifier(time,s.getX(),s.getX(),start+s.getY(),s.getY(),EaseBackOut.getInstance());
	}
	/**
	 * Moves from the current y to y−start, so the entity ends displaced.
	 */
	public static IEntityModifier 上昇2(IEntity s,int start,float time) {
		return new MoveModifier(time,s.getX(),s.getX(),s.getY(),s.getY()-start,EaseBackOut.getInstance());
	}

	public static IEntityModifier 左右移動(IEntity s,int start) {
		return new MoveModifier(1f,s.getX(),s.getX()+start,s.getY(),s.getY(),EaseBackOut.getInstance());
	}
	/**
	 * Applies 上昇 to each child. A failure on one child is logged and the loop goes on to the rest.
	 */
	public static void All上昇(Rectangle rec,int start) {
		try {
			for(int i=0;i<rec.getChildCount();i++){
				try {
					IEntity ent=rec.getChildByIndex(i);
					ent.registerEntityModifier(上昇(ent,start));
				} catch (Exception ex){
					logout.out(new Com().getClass(), "reflash()", ex);
				}
			}
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Shared by every timer this instance creates, and never reset.
	 */
	int tickCount=0;
	int delaytime=0;
	public TimerHandler 数字ぐるぐる(final Text t,final String value){
		return 数字ぐるぐる(t,value,0);
	}
	/**
	 * Fires every 0.1 s. It first waits dltime ticks, then every 7 ticks fixes one more leading
	 * character of value while the rest shows random digits. For example, with value "123": ticks
	 * 0–6 are all random, ticks 7–13 show "1" plus two random digits, and from tick 21 the text is
	 * "123". The Text should already hold as many characters as value, because the random part is
	 * sized from it.
	 */
	public TimerHandler 数字ぐるぐる(final Text t,final String value,int dltime){
		delaytime=dltime;
		return new TimerHandler(0.1f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if(delaytime<=0){
					int r = tickCount / 7;
					String mct = "";
					for (int i = 0; i < t.getText().length(); i++)
						mct += new Random().nextInt(10);
					if (r == 0) {
					} else {
					if (r >= value.length())
						mct = value;
					else
						mct =value.substring(0, r)+mct.substring(r);
					}
					t.setText(mct);
					tickCount++;
				}else{
				delaytime--;
				}
			}
		});
	}
}
