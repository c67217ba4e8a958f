/*
 * Preset effort-value spreads, each named by the letters of the two stats that receive 252 points,
 * with two natures paired to each preset. getDoryokuchi builds the spread from the constant's
 * name, and getDefaultTemplate picks a preset from a nature's raised and lowered stats and the
 * species' base stats.
 */
package sunmoon.pkmn.data;

/**
 * ステータスの努力値の雛形。
 *
 */
public enum DoryokuTemplate {
	/**
	 * Constant names must use only Status.Name letters, because getDoryokuchi matches them letter
	 * by letter.
	 */
	AS(Seikaku.爽朗, Seikaku.固執), //
	CS(Seikaku.膽小, Seikaku.內斂), //
	HA(Seikaku.固執, Seikaku.勇敢), //
	HB(Seikaku.大膽, Seikaku.淘氣), //
	HC(Seikaku.內斂, Seikaku.冷靜), //
	HD(Seikaku.溫和, Seikaku.慎重), //
	HS(Seikaku.爽朗, Seikaku.膽小); //

	/** 性格 */
	private final Seikaku[] seikakuArray;

	private DoryokuTemplate(Seikaku... seikakus) {
		this.seikakuArray = seikakus;
	}

	/**
	 * 雛形ステータスの努力値を取得します。
	 *
	 * @return 雛形ステータスの努力値
	 */
	public Status getDoryokuchi() {
		Status doryokuchi = new Status(0);
		String optName = this.toString();
		// Example: HA contains H and A, so those two stats are set to 252 and the rest stay 0.
		for (Status.Name p : Status.Name.values()) {
			if (optName.contains(p.toString()))
				doryokuchi.setValue(p, 252);// 努力値は252固定。
		}
		return doryokuchi;
	}

	/**
	 * 性格の配列を取得します
	 *
	 * @return 性格の配列
	 */
	public Seikaku[] getSeikakuArray() {
		return seikakuArray;
	}

	/**
	 * 引数の性格が含まれているかを判定します。
	 *
	 * @param s
	 *            判定対象の性格
	 * @return 含まれている場合は true
	 */
	public boolean seikakuContains(Seikaku s) {
		for (Seikaku seikaku : this.seikakuArray) {
			if (seikaku == s)
				return true;
		}
		return false;
	}

	/**
	 * 努力値のデフォルト雛形を取得します。
	 *
	 * @param seikaku
	 *            性格。
	 * @param syuzokuchi
	 *            種族値
	 * @return 努力値のデフォルト雛形
	 */
	public static DoryokuTemplate getDefaultTemplate(Seikaku seikaku, Status syuzokuchi) {
		// Neutral natures, and any raised stat not handled below, keep HA.
		DoryokuTemplate doryokutemp = DoryokuTemplate.HA;
		// 無補正の性格は上昇ステータスが無いため HA とする
		if (seikaku.getUp() == null) {
			return doryokutemp;
		}
		switch (seikaku.getUp()) {
		case A:
			// A speed-lowering nature or a base speed below 60 uses the bulk preset instead. For
			// example, 固執 with base speed 80 gives AS.
			if (seikaku.getDown() != Status.Name.S && syuzokuchi.getValue(Status.Name.S) >= 60) {
				doryokutemp = DoryokuTemplate.AS;
			} else {
				doryokutemp = DoryokuTemplate.HA;
			}
			break;
		case B:
			doryokutemp = DoryokuTemplate.HB;
			break;
		case C:
			if (seikaku.getDown() != Status.Name.S && syuzokuchi.getValue(Status.Name.S) >= 60) {
				doryokutemp = DoryokuTemplate.CS;
			} else {
				doryokutemp = DoryokuTemplate.HC;
			}
			break;
		case D:
			doryokutemp = DoryokuTemplate.HD;
			break;
		case S:
			if (seikaku.getDown() == Status.Name.A) {
				doryokutemp = DoryokuTemplate.CS;
			} else if (seikaku.getDown() == Status.Name.C) {
				doryokutemp = DoryokuTemplate.AS;
			} else {
				// A tie between base A and base C chooses CS.
				if (syuzokuchi.getValue(Status.Name.A) > syuzokuchi.getValue(Status.Name.C)) {
					doryokutemp = DoryokuTemplate.AS;
				} else {
					doryokutemp = DoryokuTemplate.CS;
				}
			}
			break;
		default:
			break;
		}
		return doryokutemp;
	}
}
