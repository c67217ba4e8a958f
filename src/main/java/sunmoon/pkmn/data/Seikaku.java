/*
 * Natures, each raising one stat and lowering another, with five neutral natures holding null for
 * both. Lookups by name or by stat pair fall back to 認真 after logging, and switchHosei derives the
 * nature that results when a new raised or lowered stat is picked. getHosei turns a nature into
 * percentage multipliers per stat.
 */
package sunmoon.pkmn.data;

import sunmoon.AppLog;

public enum Seikaku {
	怕寂寞(Status.Name.A, Status.Name.B), //
	固執(Status.Name.A, Status.Name.C), //
	頑皮(Status.Name.A, Status.Name.D), //
	勇敢(Status.Name.A, Status.Name.S), //
	大膽(Status.Name.B, Status.Name.A), //
	淘氣(Status.Name.B, Status.Name.C), //
	樂天(Status.Name.B, Status.Name.D), //
	悠閒(Status.Name.B, Status.Name.S), //
	內斂(Status.Name.C, Status.Name.A), //
	慢吞吞(Status.Name.C, Status.Name.B), //
	馬虎(Status.Name.C, Status.Name.D), //
	冷靜(Status.Name.C, Status.Name.S), //
	溫和(Status.Name.D, Status.Name.A), //
	溫順(Status.Name.D, Status.Name.B), //
	慎重(Status.Name.D, Status.Name.C), //
	自大(Status.Name.D, Status.Name.S), //
	膽小(Status.Name.S, Status.Name.A), //
	急躁(Status.Name.S, Status.Name.B), //
	爽朗(Status.Name.S, Status.Name.C), //
	天真(Status.Name.S, Status.Name.D), //
	害羞, 勤奮, 坦率, 浮躁, 認真; //

	/** ログクラス */
	private static final AppLog LOG = new AppLog(Seikaku.class);

	/** 上昇 */
	private final Status.Name up;
	/** 下降 */
	private final Status.Name down;

	/**
	 * 上昇下降を含まない性格の初期化子
	 */
	private Seikaku() {
		this.up = null;
		this.down = null;
	}

	/**
	 * 上昇下降を含む性格の初期化子
	 *
	 * @param up
	 *            上昇
	 * @param down
	 *            下降
	 */
	private Seikaku(Status.Name up, Status.Name down) {
		this.up = up;
		this.down = down;
	}

	/**
	 * 文字列から性格オブジェクトを生成します。
	 *
	 * @param s
	 *            性格名称の文字列
	 * @return 性格オブジェクト
	 */
	public static Seikaku getInstance(String s) {
		try {
			// valueOf throws for an unknown or null name; either case is caught and yields 認真.
			return Seikaku.valueOf(s);
		} catch (Exception e) {
			LOG.errFormat(e, "不明な性格名称[%s]", s);
		}
		return Seikaku.認真;
	}

	/**
	 * 上昇ステータスと下降ステータスから性格インスタンスを取得します。
	 *
	 * @param up
	 *            上昇
	 * @param down
	 *            下降
	 * @return 性格インスタンス
	 */
	public static Seikaku getInstance(Status.Name up, Status.Name down) {
		// A pair that matches no nature, such as the same stat twice or any pair involving H, is
		// logged and yields 認真.
		for (Seikaku seikaku : Seikaku.values()) {
			if (seikaku.getUp() == up && seikaku.getDown() == down) {
				return seikaku;
			}
		}
		LOG.errFormat("該当する性格なし[%s, %s]", up.toString(), down.toString());
		return Seikaku.認真;
	}

	/**
	 * 性格の上昇ステータスを変更があった場合に新たな性格インスタンスを取得します。
	 *
	 * @param name
	 *            変更対象のステータス名
	 * @return 取得されたインスタンス
	 */
	public Seikaku switchUpHosei(Status.Name name) {
		return switchHosei(name, Type.up);
	}

	/**
	 * 性格の下降ステータスを変更があった場合に新たな性格インスタンスを取得します。
	 *
	 * @param name
	 *            変更対象のステータス名
	 * @return 取得されたインスタンス
	 */
	public Seikaku switchDownHosei(Status.Name name) {
		return switchHosei(name, Type.down);
	}

	/**
	 * 上昇下降に変更を加えた性格を取得します。
	 *
	 * @param name
	 *            変更対象ステータス
	 * @param type
	 *            変更対象上昇下降
	 * @return 取得された性格
	 */
	private Seikaku switchHosei(Status.Name name, Type type) {
		/* 無補正から補正付きにする場合 変更先が「A」なら反対側を「C」 それ以外は反対側を「A」*/
		if (up == null && down == null) {
			// Example from a neutral nature: raising A gives 固執, lowering A gives 內斂, and raising
			// S gives 膽小.
			if (name == Status.Name.A) {
				return type == Type.up ? getInstance(Status.Name.A, Status.Name.C) : getInstance(Status.Name.C, Status.Name.A);
			} else {
				return type == Type.up ? getInstance(name, Status.Name.A) : getInstance(Status.Name.A, name);
			}
		}
		// 変更先が従来の上昇下降のステータスと同じ場合は無補正の性格にする
		else if ((type == Type.up && name == this.up) || (type == Type.down && name == this.down)) {
			// Example: asking 固執 to raise A again makes it neutral.
			return 認真;

		}
		// 上昇を従来の下降に、または下降を従来の上昇に変更する場合は入れ替える
		else if ((type == Type.up && name == this.down) || (type == Type.down && name == this.up)) {
			// Example: asking 固執 to raise C swaps it to 內斂.
			return getInstance(this.down, this.up);
		}
		// 上昇下降反転以外のケースの場合…
		else {
			// Example: asking 固執 to raise S keeps C lowered and gives 爽朗.
			return type == Type.up ? getInstance(name, this.down) : getInstance(this.up, name);
		}
	}

	/**
	 * 性格の補正率を取得します。
	 *
	 * @return 性格の補正率
	 */
	public Status getHosei() {
		// H and every unaffected stat stay at 100; the raised stat gets 110 and the lowered stat
		// 90.
		Status p = new Status(100);
		if (up != null && down != null) {
			p.setValue(up, 110);
			p.setValue(down, 90);
		}
		return p;
	}

	/**
	 * 性格名称の一覧を取得します。
	 *
	 * @return 性格名称の一覧
	 */
	public static String[] getNameList() {
		Seikaku[] values = values();
		String[] list = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			// Names follow declaration order, so index i matches values()[i].
			list[i] = values[i].toString();
		}
		return list;
	}

	public Status.Name getUp() {
		return up;
	}

	public Status.Name getDown() {
		return down;
	}

	/**
	 * 性格に含まれている上下をマーク
	 *
	 */
	enum Type {
		/**
		 * Selects which side switchHosei changes.
		 */
		up, down
	}
}
