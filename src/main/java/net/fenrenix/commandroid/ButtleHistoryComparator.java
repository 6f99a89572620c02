/*
 * Orders battle histories best first when built with ASC: higher totalRank, then fewer totalFrame,
 * then higher remainHpRatioInt. DESC flips every nonzero result. Under ASC, null entries sort
 * after non-null ones. A zero result means all three fields tie, which Buttle uses as its
 * duplicate test.
 */
package net.fenrenix.commandroid;

import java.util.Comparator;

import net.fenrenix.commandroid.model.ButtleHistory;

class ButtleHistoryComparator implements Comparator
{public static final int DESC = -1;
public static final int ASC = 1;
private int sort = ASC;
public ButtleHistoryComparator(){}
public ButtleHistoryComparator(int sort){this.sort = sort;}
public int compare(Object obj1, Object obj2) {
	if (obj1 == null && obj2 == null) return 0;
			if (obj1 == null) return sort * ASC;
			if (obj2 == null) return sort * DESC;
			if (((ButtleHistory)obj1).totalRank > ((ButtleHistory)obj2).totalRank) return sort * DESC;
			if (((ButtleHistory)obj1).totalRank < ((ButtleHistory)obj2).totalRank) return sort * ASC;
			if (((ButtleHistory)obj1).totalFrame < ((ButtleHistory)obj2).totalFrame) return sort * DESC;
			if (((ButtleHistory)obj1).totalFrame > ((ButtleHistory)obj2).totalFrame) return sort * ASC;
			if (((ButtleHistory)obj1).remainHpRatioInt > ((ButtleHistory)obj2).remainHpRatioInt) return sort * DESC;
			if (((ButtleHistory)obj1).remainHpRatioInt < ((ButtleHistory)obj2).remainHpRatioInt) return sort * ASC;
			return 0;
}
}
