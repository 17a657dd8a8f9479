/*
 * HttpTask whose decode reads the whole response as text in the platform default charset.
 */
package app.net.fetch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class TextLoader extends HttpTask<String> {

    public TextLoader(String url, String... params) {
        super(url, params);
    }

    @Override
    String decode(InputStream inputStream) {
        InputStreamReader reader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(reader);
        String line;
        StringBuilder builder = new StringBuilder();
        // readLine strips line terminators, so lines are joined directly; a body of "a\nb" decodes
        // to "ab".
        try {
            while ((line = bufferedReader.readLine()) != null) builder.append(line);
            bufferedReader.close();
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After a read error this null is passed to onResult as the result; run does not count it
        // as a failure, so no retry follows.
        return null;
    }
}
