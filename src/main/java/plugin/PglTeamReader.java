/*
 * Plugin that imports a rental team. It asks the user for a team page URL and takes the last path
 * segment as the team code. It then POSTs that code as form data and decodes the JSON reply into a
 * BattleTeamBean. From that it builds a six-member PokemonParty, with every individual value set
 * to 31, and hands the party to the frame. A cancelled dialog, a non-200 status, a malformed URL
 * and I/O errors all end without a message.
 */
package plugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import javax.swing.JOptionPane;

import net.arnx.jsonic.JSON;

import sunmoon.csvdata.KotaiBean;
import sunmoon.pkmn.PokemonKotai;
import sunmoon.pkmn.PokemonParty;
import sunmoon.pkmn.data.Status;

public class PglTeamReader implements IFramePlugin{

    @Override
    public String getName() {
        return "PGLレンタルチームを読み込む";
    }
    
    @Override
    public void execute(IMainFrame frame){
        
        try {
            String urlString = JOptionPane.showInputDialog(
                null,
                "QRレンタルチーム詳細のURLを入力してください。"
            );
            if(urlString == null) return;
            
            // The text after the last "/" is taken, so "a/b/XYZ" yields "XYZ". A string with no
            // slash is used whole, because lastIndexOf returns −1.
            String battleTeamCd = urlString.substring(urlString.lastIndexOf("/") + 1);
            // timeStamp is the current time in epoch milliseconds.
            String data = "battleTeamCd=" + battleTeamCd + "&"
                        + "languageId" + "=" + "1" + "&"
                        + "timeStamp" + "=" + new Date().getTime();
            
            // -Dpgl.url=... points the request at another server (the stand-in in stubs/pgl).
            String apiURL = System.getProperty("pgl.url", "https://3ds.pokemon-gl.com/frontendApi/battleTeam/getBattleTeamDetail");
            
            
            
            HttpURLConnection con = (HttpURLConnection) (new URL(apiURL)).openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            con.setRequestProperty("content-length", String.valueOf(data.length()));
            // The URL the user entered is also sent as the referer header.
            con.setRequestProperty("referer", urlString);
            
            // The body must be written and the writer closed before getResponseCode, which
            // completes the request.
            try (OutputStreamWriter out = new OutputStreamWriter(con.getOutputStream())) {
                out.write(data);
                con.connect();
            }
            
            
            //ステータスコードが200以外の場合（つまり正常な応答がなかった場合）は何もしない
            final int status = con.getResponseCode();
            //HttpURLConnection.HTTP_OK（＝200）はサーバーから正常な応答があったことを表す。
            if (status != HttpURLConnection.HTTP_OK) return;
         
            try(InputStream in  = con.getInputStream()) {
                try(InputStreamReader inReader = new InputStreamReader(in)) {
                    try(BufferedReader bufReader = new BufferedReader(inReader)) {
                        String line = null;
                        StringBuilder result = new StringBuilder();
                        // 1行ずつテキストを読み込む
                        while((line = bufReader.readLine()) != null) {
                            // Lines are joined without separators, which the JSON decoder accepts.
                            result.append(line);
                        }
                        
                        BattleTeamBean team = JSON.decode(result.toString(), BattleTeamBean.class);
                        PokemonParty party = new PokemonParty();
                        // The reply must list at least six members. A shorter array throws
                        // ArrayIndexOutOfBoundsException, which the catches below do not handle.
                        for(int i = 0; i < 6; i++)
                        {
                            KotaiBean bean = team.pokemonList[i].getKotaiBean();
                            // This replaces any individual values from the bean with 31 for all
                            // six stats.
                            bean.setKotaichi(new Status(31, 31, 31, 31, 31, 31));
                            party.set(i, new PokemonKotai(bean));
                        }
                        
                        frame.setMyParty(party);
                    }
                }
            }
            
        } catch (MalformedURLException ex) {
        } catch (IOException ex) {
        }
        
    }
    
    /**
     * Runs the dialog and the request standalone with a null frame.
     */
    public static void main(String[] args) throws Exception{
        PglTeamReader plugin = new PglTeamReader();
        plugin.execute(null);
    }
    
}
