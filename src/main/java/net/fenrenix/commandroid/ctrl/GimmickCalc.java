/*
 * Updates each gimmick effect once per call, running through the list from the last element to the
 * first. Sparks and smoke move and fade, a laser set shrinks and fades in, and every gimmick's
 * counter then goes up by one.
 */
package net.fenrenix.commandroid.ctrl;

import java.util.ArrayList;

import net.fenrenix.commandroid.model.Gimmick;

/**
 * ギミックの計算
 */
public class GimmickCalc
{
	/**
	 * ギミックの計算
	 */
	public static void ctrl(ArrayList<Gimmick> gimmick){
		if(gimmick!=null)
		{
			for(int i=gimmick.size()-1; i>=0;i--){
				exe(gimmick.get(i));
			}
		}
	}

	private static void exe(Gimmick singleGimmick)
	{
		//ギミックの種類によって、移動計算を行う
		switch(singleGimmick.GetType()){
			case SPARK:
			case FIRE_SMOKE:
			case DESTRUCTION_SMOKE:
				singleGimmick.SimpleMoveAndFadeout();
				break;
			case LASER_SET:
				singleGimmick.ReductionAndFadein();
				break;
			default:
				break;
		}
		if(singleGimmick != null) singleGimmick.IncCnt();

	}

}
