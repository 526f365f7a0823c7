/*
 * Stand-in for the web host's FTP server, to which the program (Upload) sends images, files and
 * e-tickets; it can't be had here. Apache FtpServer on 127.0.0.1 stores the uploads below a local
 * folder; the API stand-in serves the e-tickets from there (LauncherApi, InsertETixFileName) and lists
 * the uploaded performer and team images (PerformersApi).
 * Start: java -cp stubs/target/stubs.jar stubapi.FtpStandIn [port] [folder]   (default 2121, ftp)
 * Login: user eventsite, password FTP_PASSWORD (the program's own values).
 */
package stubapi;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class FtpStandIn {

    public static final String USER = "eventsite";
    public static final String PASSWORD = "FTP_PASSWORD";

    private static Path root;

    /** The folder the uploads land in: the one started here, else -Dstubs.ftpdir (default "ftp"). */
    public static Path root() {
        return root != null ? root : new File(System.getProperty("stubs.ftpdir", "ftp")).toPath().toAbsolutePath().normalize();
    }

    /** Starts the FTP server on 127.0.0.1:port with its files below dir. */
    public static FtpServer start(int port, File dir) throws FtpException, IOException {
        root = dir.toPath().toAbsolutePath().normalize();
        Files.createDirectories(root);

        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        UserManager userManager = users.createUserManager();
        BaseUser user = new BaseUser();
        user.setName(USER);
        user.setPassword(PASSWORD);
        user.setHomeDirectory(root.toString());
        user.setAuthorities(List.of(new WritePermission()));
        userManager.save(user);

        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);

        FtpServerFactory factory = new FtpServerFactory();
        factory.setUserManager(userManager);
        factory.addListener("default", listener.createListener());
        factory.setFtplets(Map.of("folders", new DefaultFtplet() {
            // the host has the site's folders; here a folder is made when the program changes into it
            @Override
            public FtpletResult beforeCommand(FtpSession session, FtpRequest request) throws FtpException, IOException {
                if ("CWD".equalsIgnoreCase(request.getCommand()) && request.hasArgument()) {
                    String arg = request.getArgument();
                    String cwd = session.getFileSystemView().getWorkingDirectory().getAbsolutePath();
                    Path p = root.resolve(((arg.startsWith("/") ? "" : cwd + "/") + arg).replaceAll("^/+", "")).normalize();
                    if (p.startsWith(root)) {
                        Files.createDirectories(p);
                    }
                }
                return FtpletResult.DEFAULT;
            }
        }));
        FtpServer server = factory.createServer();
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 2121;
        File dir = new File(args.length > 1 ? args[1] : System.getProperty("stubs.ftpdir", "ftp"));
        start(port, dir);
        System.out.println("FTP stand-in on 127.0.0.1:" + port + ", files in " + dir.getAbsolutePath());
    }
}
