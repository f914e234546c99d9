package galnerel.sdknew.control;

import java.util.ArrayList;
import java.util.List;

public class Magic {
    private static Magic instance;
    final String alfa_Kecil = "abcdefghijklmnopqrstuvwxyz";
    final String alfa_Besar = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    final String alfa_Symbol = "!@#$%^&*()_+{}|:'<>?-=[]\\;',./";
    final String alfa_Space = " ";
    final String alfa_Angka = "0123456789";

    public static Magic getInstance(){
        
        if (instance == null)
            instance = new Magic();
        
        return instance;
    }
    
    char[] alfabet = null;
    List<char[]> list_alfa = null;
    
    public  Magic(){
        alfabet =  new char[alfa_Kecil.length() + alfa_Besar.length() + alfa_Symbol.length()+alfa_Space.length()+alfa_Angka.length()];
        for (int i = 0;i < alfabet.length;i++) {
            alfabet[i] = (alfa_Kecil + alfa_Besar+alfa_Symbol+alfa_Space+alfa_Angka).charAt(i);
        }
    }
    
    // One alphabet per key character, rotated to start at that character
    private void setupMap(String key){
        list_alfa = new ArrayList<>();
        for (int i = 0; i < key.length(); i++) {
            for (int j = 0; j < alfabet.length; j++) {
                
                if (key.charAt(i) == alfabet[j]) {
                    String char_alfa = "";
                    if (j == 0) {
                        for (int jj = 0; jj < alfabet.length; jj++) {
                            char_alfa += alfabet[jj];
                        }
                        list_alfa.add(char_alfa.toCharArray());
                    }else {
                        for (int jj = j; jj < alfabet.length; jj++) {
                            char_alfa += alfabet[jj];
                        }
                        for (int jj = 0; jj < j; jj++) {
                            char_alfa += alfabet[jj];
                        }
                        list_alfa.add(char_alfa.toCharArray());
                    }
                    
                }
            }
        }
    }

    public String lock(String word, String key){
        setupMap(key);
        return lock(word);
    }
    
    public String open(String word, String key){
        setupMap(key);
        return open(word);
    }
    private String lock(String word){
        String result = "";
        int index = 0;
        for (int i = 0; i < word.length(); i++) {
            for (int j = 0; j < alfabet.length; j++) {
                if (index >= list_alfa.size())index = 0;
                if (word.charAt(i) == alfabet[j])
                    result += list_alfa.get(index)[j];
            }
            index ++;
        }
        return result;
    }
    
    private String open(String word){
        String result = "";
        int index = 0;
        for (int i = 0; i < word.length(); i++) {
            for (int j = 0; j < alfabet.length; j++) {
                if (index >= list_alfa.size())index = 0;
                if (word.charAt(i) == list_alfa.get(index)[j])
                    result += alfabet[j];
            }
            index ++;
        }
        return result;
    }
    
    public static void main(String[] args) {
    }
        
}
