/*
 * Integration test that runs the built WAR in a separate Payara Micro process on port 18080. It
 * waits until the login page answers, then submits the JSF login form and checks the returned
 * HTML. A default CookieManager shared by every request keeps the server session, and the process
 * is destroyed after all tests.
 */
package pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import fish.payara.micro.PayaraMicro;

public class ConnexionIT {
	private static final String PAGE = "http://localhost:18080/backend/connexion.xhtml";
	private static Process serveur;

	@BeforeClass
	public static void demarrer() throws Exception {
		// Path of the jar holding the PayaraMicro class, so it can be launched with java -jar.
		String jar = new File(PayaraMicro.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		serveur = new ProcessBuilder("java", "-jar", jar, "--deploy", "target/backend.war",
				"--nocluster", "--port", "18080").inheritIO().start();
		// Keeps the session cookie so a POST matches the view state from the preceding GET.
		CookieHandler.setDefault(new CookieManager());
		// Polls up to 300 times, one second apart, until the page loads.
		for (int i = 0; i < 300; i++) {
			try {
				lire(null);
				return;
			} catch (Exception e) {
				Thread.sleep(1000);
			}
		}
	}

	@AfterClass
	public static void arreter() {
		serveur.destroy();
	}

	private static String lire(String corps) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(PAGE).openConnection();
		if (corps != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(corps.getBytes("UTF-8"));
		}
		try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
			// The "\A" delimiter makes the whole response a single token.
			return s.useDelimiter("\\A").next();
		}
	}

	private static String connecter(String mail, String pass) throws Exception {
		// Pulls the value attribute that follows the hidden field whose id ends in "ViewState:0".
		String vue = lire(null).replaceAll("(?s).*ViewState:0\" value=\"([^\"]*).*", "$1");
		return lire("f=f&f:v=1&f:ok=ok&f:mail=" + URLEncoder.encode(mail, "UTF-8") + "&f:pass=" + pass
				+ "&javax.faces.ViewState=" + URLEncoder.encode(vue, "UTF-8"));
	}

	private static int compter(String page, String message) {
		// The limit -1 keeps trailing empty pieces, so "aXbX" split on "X" gives three pieces and
		// a count of 2; the message is read as a regex.
		return page.split(message, -1).length - 1;
	}

	@Test
	public void compteConnuArriveSurLaPagePrincipale() throws Exception {
		assertTrue(connecter("admin@exemple.fr", "secret").contains("Page principale"));
	}

	@Test
	public void mauvaisMotDePasseRefuseUneFois() throws Exception {
		assertEquals(1, compter(connecter("admin@exemple.fr", "faux"), "Le mot de passe saisi non connu"));
	}

	@Test
	public void mailVideRefuseUneFois() throws Exception {
		assertEquals(1, compter(connecter("", "secret"), "mail non existant !"));
	}
}
