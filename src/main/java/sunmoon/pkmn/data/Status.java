package sunmoon.pkmn.data;

public class Status {

	/** ステータス値 { H, A, B, C, D, S } の順番 */
	private int[] values = new int[] { 0, 0, 0, 0, 0, 0 };

	/**
	 * ステータスの初期化子
	 *
	 * @param values
	 *            ステータスの値。{ h, a, b, c, d, s } の順番で入力。
	 *            引数が1つの場合は全ステータスにその値が設定される
	 */
	public Status(int... values) throws IllegalArgumentException {
		// Only 1 or 6 values are accepted; with one value every stat gets it.
		switch (values.length) {
		case 1:
			setValueToAll(values[0]);
			break;
		case 6:
			for (int i = 0; i < values.length; i++) {
				this.values[i] = values[i];
			}
			break;
		default:
			throw new IllegalArgumentException("引数長が不正です。");
		}
	}

	/**
	 * 指定ステータスの値を取得します。
	 *
	 * @param s
	 *            取得したい項目
	 * @return 指定ステータスの値
	 */
	public int getValue(Name s) {
		return values[s.getValue()];
	}

	/**
	 * 指定ステータスに値を設定します。
	 *
	 * @param s
	 *            設定したい項目
	 * @param value
	 *            設定値
	 */
	public void setValue(Name s, int value) throws IllegalArgumentException {
		// Index follows Name.getValue, which must stay in the H, A, B, C, D, S order of the array.
		values[s.getValue()] = value;
	}

	/**
	 * すべてのステータスに同じ値を設定します。
	 *
	 * @param value
	 *            設定値
	 */
	public void setValueToAll(int value) {
		for (int i = 0; i < values.length; i++) {
			values[i] = value;
		}
	}

	/**
	 * 増強値をリセットします。
	 */
	public void reset() {
		setValueToAll(0);
	}

	/**
	 * 各ステータスの値が同じかを判定します。
	 *
	 * @param other
	 *            比較対象のステータス
	 * @return 同じ場合は true を返します。
	 */
	public boolean equals(Status other) {
		// This overloads equals rather than overriding Object.equals, so collections and hashing
		// do not use it.
		for (Status.Name n : Status.Name.values()) {
			if (this.getValue(n) != other.getValue(n)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 参照対象となるステータスの値がすべて引数値と等しいかを判定します。
	 *
	 * @param Value
	 *            判定対象となる値
	 * @return 判定した結果を返します。
	 */
	public boolean isAllValue(int Value) {
		for (int i = 0; i < values.length; i++) {
			if (this.values[i] != Value) {
				return false;
			}
		}
		return true;
	}

	public int[] getValues() {
		// Returns the internal array; writes to it change this Status.
		return values;
	}

	public void setValues(int[] values) {
		// Stores the given array without copying, and its length is not checked.
		this.values = values;
	}

	/**
	 * ステータスの種類を表します。
	 *
	 */
	public enum Name {
		H(0), A(1), B(2), C(3), D(4), S(5);

		/** ステータス値の対応テーブルIDです。 */
		private final int value;

		/**
		 * 数値を指定して初期化します。
		 *
		 * @param value
		 *            対応テーブルID
		 */
		private Name(int value) {
			this.value = value;
		}

		/**
		 * ステータス値の対応テーブルIDを取得します。
		 *
		 * @return ステータス値の対応テーブルID
		 */
		public int getValue() {
			return value;
		}

		/**
		 * テーブルIDから該当するステータスの種類名称を取得します。
		 *
		 * @return 該当するステータスの種類
		 */
		public static Name get(int i) {
			for (Name s : Name.values()) {
				if (s.getValue() == i) {
					return s;
				}
			}
			return null;
		}

		public Name next() {
			// For S there is no next value, so this returns null.
			return get(this.getValue() + 1);
		}
	}
}
