/*
 * Holds one trained party member: species and form data from the superclasses plus level,
 * individual and effort values, nature, ability, item, moves and battle ranks. Constructors fill
 * these from defaults, from PGL data in the database, or from an IKotaiBean; the stat getters
 * combine base, individual and effort values with level and nature correction, and getKotaiBean
 * and getPartyKotaiBean copy the state back out.
 */
package sunmoon.pkmn;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import sunmoon.AppLog;
import sunmoon.csvdata.IKotaiBean;
import sunmoon.csvdata.KotaiBean;
import sunmoon.pkmn.data.DoryokuTemplate;
import sunmoon.pkmn.data.Seikaku;
import sunmoon.pkmn.data.Status;
import sunmoon.sqlite.PokemonDao;
import sunmoon.sqlite.entity.PartyKotaiBean;
import sunmoon.sqlite.entity.PglBean;
import sunmoon.sqlite.entity.TMPL_STATS;

public class PokemonKotai extends PokemonFormChangeData implements IPokemonKotai {

	private static final AppLog LOG = new AppLog(PokemonKotai.class);
	
	/** レベル */
	private int level = 50;
	/** 個体値 */
	private Status kotai;
	/** 努力値 */
	private Status doryoku;
	/** 性格 */
	private Seikaku seikaku;
	/** 特性 */
	private String tokusei;
	/** 道具 */
	private String item;
	/** ランク補正 */
	private Status rank = new Status(0);
	
	/**
	 * Null when the lookup failed or found nothing.
	 */
	private PglBean pglInfo = null;
	
	/** 技リスト */
	protected List<String> wazaList;

	/**
	 * Only kotaiType is read from IKotaiBean and written to KotaiBean here; kotaiId and kotaiMemo
	 * are not used by this class.
	 */
	public int kotaiId = -1;
	public String kotaiType = "";
	public String kotaiMemo = "";
	
	/**
	 * Starts empty and is handed out by reference, so callers fill it for getActiveEvTemplateName.
	 */
	private List<TMPL_STATS> evTemplateList = new ArrayList<>();

	/*
	 * コンストラクタ
	 */
	public PokemonKotai(){
		super();
	}
	
	/*
	 * コンストラクタ
	 */
	public PokemonKotai(String name)  throws IllegalArgumentException{
		super(name);

		this.kotai = new Status(31);
		this.doryoku = new Status(0);
		this.seikaku = Seikaku.固執;
		this.tokusei = this.getTokuseiList().get(0);
		this.item = "";
		
		this.wazaList = new ArrayList<>();
	}
	
	/*
	 * コンストラクタ
	 */
	public PokemonKotai(String name, boolean pgl) throws IllegalArgumentException{
		this(name);
		
		// On a database error the individual keeps the defaults from this(name) and pglInfo stays
		// null.
		try {
			this.pglInfo = PokemonDao.selectPglData(name);
		} catch (SQLException se) {
			this.pglInfo = null;
			return;
		}
		
		// pglInfo is stored even when pgl is false; the flag only decides whether its first
		// nature, first ability and moves, plus a default effort spread, are applied. Null move
		// slots are skipped, so the list can be shorter than the array.
		if (this.pglInfo != null && pgl) {
			this.seikaku = Seikaku.valueOf(this.pglInfo.getSeikaku1());
			// Must follow the nature assignment, because the template is chosen from the new
			// nature and the base stats.
			this.doryoku = DoryokuTemplate.getDefaultTemplate(this.seikaku, this.getSyuzokuchi()).getDoryokuchi();
			this.tokusei = this.pglInfo.getTokusei1();
			this.wazaList = new ArrayList<>();
			for (String waza : this.pglInfo.getWazaArray()) {
				if (waza != null) {
					this.wazaList.add(waza);
				}
			}
		}
	}
	
	public PokemonKotai(IKotaiBean bean)  throws IllegalArgumentException{
		super(bean.getName());
		
		this.kotaiType = bean.getKotaiType();
		this.kotai = bean.getKotaichi();
		this.doryoku = bean.getDoryokuchi();
		this.seikaku = Seikaku.getInstance(bean.getSeikaku());
		this.item = bean.getItem();
		// getTokusei()がNullの場合、特性リストの1番目を使う
		this.tokusei = (bean.getTokusei() != null ? bean.getTokusei() : this.getTokuseiList().get(0));
		this.wazaList = bean.getWazaList();

	}

	public int getKotaichi(Status.Name name) {
		return this.kotai.getValue(name);
	}
	public int getDoryokuchi(Status.Name name) {
		return this.doryoku.getValue(name);
	}
	public int getRank(Status.Name name){
		return this.rank.getValue(name);
	}
	
	public String[] getWazaList(){
		// A new array, so editing it leaves wazaList unchanged.
		return this.wazaList.toArray(new String[0]);
	}
	public void updateWazaList(List<String> wazaList) {
		this.wazaList = new ArrayList<>(wazaList);
	}
	
	
	/*
	 * ランクリセット
	 */
	public void resetRank(){
		this.rank.reset();
	}
			
	/*
	 * 特性取得
	 */
	public String getTokusei(){
		// フォルムチェンジ中の場合は、最初の特性を返す
		if (this.isFormChange()) {
			// super resolves to PokemonFormChangeData's override, which reads the form's list
			// while the flag is set, so this is the form's first ability; the stored tokusei is
			// kept for when the form reverts.
			return super.getTokuseiList().get(0);
		}
		
		return this.tokusei;
	}
	public boolean isTokusei(String value){
		return getTokusei().equals(value);
	}
	/*
	 * 道具判定
	 */
	public boolean isItem(String value){
		return this.item.equals(value);
	}
	
	/**
	 * 技表示用
	 */
	public String WazaListToString(){
		// Without this return, substring below would get an end index of -1 and throw. For moves X
		// and Y the loop builds "X,Y," and the trailing comma is cut.
		if (this.wazaList.isEmpty()) {
			return "";
		}
		
		String s = "";
		for (String waza : this.wazaList) {
			s += waza + ",";
		}
		
		return s.substring(0, s.length()-1);
	}
	
	public int[] getJisuuchi(){
		int[] status = {
			this.getHP(),
			this.getA(),
			this.getB(),
			this.getC(),
			this.getD(),
			this.getS()
		};
		
		return status;
	}
	
	public int getHP(){
		// Integer division truncates each step. At level 50 with base 100, individual 31, effort
		// 252: (200 + 31 + 63) * 50 = 14700, / 100 = 147, + 10 + 50 = 207.
		int ret = (getSyuzokuchi(Status.Name.H) * 2 + getKotaichi(Status.Name.H) + (int)Math.floor(getDoryokuchi(Status.Name.H)/4)) * level;
		ret = (int)Math.floor(ret / 100);
		ret = ret + 10 + level;
		
		return ret;
		
	}
	public int getA(){
		return getJisuuchi(Status.Name.A);
	}
	public int getB(){
		return getJisuuchi(Status.Name.B);
	}
	public int getC(){
		return getJisuuchi(Status.Name.C);
	}
	public int getD(){
		return getJisuuchi(Status.Name.D);
	}
	public int getS(){
		return getJisuuchi(Status.Name.S);
	}

	public int getJisuuchi(Status.Name name){
		
		// H goes to getHP, which adds 10 + level instead of 5 and has no nature correction.
		if (name == Status.Name.H) {
			return getHP();
		}
		
		int syuzoku = getSyuzokuchi(name);
		int kotai = getKotaichi(name);
		int doryoku = getDoryokuchi(name);
		int seikakuHosei = this.seikaku.getHosei().getValue(name);
		
		int st = 0;

		st = (syuzoku * 2 + kotai + (int)Math.floor(doryoku/4)) * this.level;
		st = (int)Math.floor(st / 100);
		st = st + 5;
		// The nature value acts as a percentage. With base 100, individual 31, effort 252 at level
		// 50: 14700 / 100 = 147, + 5 = 152, and a value of 110 gives 152 * 110 / 100 = 167.
		st = (int)Math.floor(st * seikakuHosei / 100);
		
		return st;
	}

	public void setKotaichi(Status.Name name, int value) {
		this.kotai.setValue(name, value);
	}
	public void setDoryokuchi(Status.Name name, int value) {
		this.doryoku.setValue(name, value);
	}
	public void setRank(Status.Name name, int value) {
		this.rank.setValue(name, value);
	}
	
	public void addWaza(String value) {
		this.wazaList.add(value);

	}
	public void removeWaza(String value) {
		// Unknown names are logged and ignored; List.remove drops only the first match if a move
		// appears twice.
		if (!this.wazaList.contains(value)) {
			LOG.errFormat("不明な名称[%s]", value);
			return;
		}
		this.wazaList.remove(value);
	}
	
	public String getActiveEvTemplateName() {
		for (TMPL_STATS template : this.evTemplateList) {
			// The first template whose effort values equal the current ones by Status.equals wins;
			// null when none match or the list is empty.
			if (this.doryoku.equals(new Status(template.getEv()))) {
				return template.getDescription();
			}
		}
		return null;
	}

	public KotaiBean getKotaiBean() throws IOException {
		KotaiBean bean = new KotaiBean();
		
		// Saves the base species name and the stored ability rather than form-change values, so an
		// individual rebuilt from this bean starts in its base form.
		bean.setName(getSyuzokuName());
		bean.setKotaiType(this.kotaiType);
		bean.setKotaichi(this.kotai);
		bean.setDoryokuchi(this.doryoku);
		bean.setSeikaku(this.seikaku.toString());
		bean.setTokusei(this.tokusei);
		bean.setItem(this.item);
		bean.setWazaList(this.wazaList);
		
		return bean;
	}
	
	public PartyKotaiBean getPartyKotaiBean(){
		PartyKotaiBean bean = new PartyKotaiBean();
		
		// Same fields as getKotaiBean plus the base species id; kotaiType is not included.
		bean.setId(getSyuzokuId());
		bean.setName(getSyuzokuName());
		bean.setKotaichi(this.kotai);
		bean.setDoryokuchi(this.doryoku);
		bean.setSeikaku(this.seikaku.toString());
		bean.setTokusei(this.tokusei);
		bean.setItem(this.item);
		bean.setWazaList(this.wazaList);
		
		return bean;
	}
	
	public Status getKotai() {
		return kotai;
	}
	public void setKotai(Status kotai) {
		this.kotai = kotai;
	}

	public Status getDoryoku() {
		return doryoku;
	}
	public void setDoryoku(Status doryoku) {
		this.doryoku = doryoku;
	}

	public Seikaku getSeikaku() {
		return seikaku;
	}
	public void setSeikaku(Seikaku seikaku) {
		this.seikaku = seikaku;
	}
	
	/*
	 * 特性設定
	 */
	public void setTokusei(String value){
		this.tokusei = value;
	}

	public String getItem() {
		return item;
	}
	public void setItem(String item) {
		this.item = item;
	}
	
	public Status getRank(){
		return this.rank;
	}
	
	public void setRank(Status rank){
		this.rank = rank;
	}
	
	public PglBean getPglInfo() {
		return this.pglInfo;
	}

	public void setPglInfo(PglBean pkmn) {
		this.pglInfo = pkmn;
	}

	public List<TMPL_STATS> getEvTemplateList() {
		return evTemplateList;
	}
	
	
}
