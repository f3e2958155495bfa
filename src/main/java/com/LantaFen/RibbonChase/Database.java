/*
 * Keeps one shared JDBC connection to a SQL Server database in a static field and uses it to store
 * and list records in eight per-level tables. OpenDatabase must run first: it loads the driver,
 * opens the connection and turns auto-commit off, so InsertData and SelectAllData each commit
 * explicitly after their statement. Both pick a table from the level number 1 to 8 with a switch.
 * InsertData writes a name and time pair, and SelectAllData returns each row's first two columns
 * joined into one string. Errors are caught, their stack trace is printed and a message goes to
 * standard output instead of an exception.
 */
package com.LantaFen.RibbonChase;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so all callers share the same settings and the same connection.
 */
public class Database {

	//定义连接数据库的驱动
	public static String driverName = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
	
	/**
	 * JDBC URL naming the server, port and database, read together with the credentials below by
	 * DriverManager.getConnection in OpenDatabase.
	 */
	public static String dbURL="jdbc:sqlserver://sqlserver.example:1433;DatabaseName=RibbonChaseDB";
	
	/**
	 * Public and not final, so a caller can change the user name before OpenDatabase runs.
	 */
	public static String userName= "DB_USER_PLACEHOLDER";
	
	public static String userPwd="DB_PASSWORD_PLACEHOLDER";
	
	/**
	 * The single connection used by every insert and select; it stays null until a call to
	 * OpenDatabase succeeds.
	 */
	public static Connection dbConn;
	
	//打开数据库
	public static void OpenDatabase() {
		
		//加载驱动程序
		try{		
			// Loading the class by name lets the driver register itself with DriverManager; if
			// this fails the error is only printed and the method still goes on to try the
			// connection.
			Class.forName(driverName);
			System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0279\ufffd\ufffd\ufffd");			
		}catch(Exception e){
            e.printStackTrace();
            System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\u0723\ufffd");
        }		
		
		//连接数据库
        try{
            // On success this replaces any connection held before; if getConnection throws, the
            // assignment never happens and dbConn keeps its old value.
            dbConn = DriverManager.getConnection(dbURL,userName,userPwd);
            // After the success message auto-commit is switched off, so every later insert or
            // select holds its transaction open until commit is called on dbConn.
            System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u077f\ufffd\u0279\ufffd\ufffd\ufffd");
            //取消自动提交
            dbConn.setAutoCommit(false);
        }catch (Exception e){
            e.printStackTrace();
            System.out.print("SQL Server\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\u0723\ufffd");
        }
    }

	//插入数据
	public static boolean InsertData(String name, String time, int lv) {
		
		// Cases 1 to 8 run the same parameterised insert, each against its own table; an lv
		// outside that range matches no case, runs nothing and still returns true.
		try{         
			String SQL;
            switch(lv)
            {
            case 1:
            {
                // Name and time go in as bound parameters rather than being joined into the SQL
                // text, and String.valueOf turns a null argument into the text "null".
                SQL="insert into LV_1Grade (name,time)"+"values(?,?);";
            	PreparedStatement stmt  = dbConn.prepareStatement(SQL);
                // setNString binds the value as a national-character string.
                stmt.setNString(1, String.valueOf(name));
                stmt.setNString(2, String.valueOf(time));
                stmt.executeUpdate();
                stmt.close();
                // This commit is what makes the row permanent, since OpenDatabase turned
                // auto-commit off.
                dbConn.commit();
                break;
            }
                
            case 2:
            {
                // Same steps as case 1, aimed at LV_2Grade; for example lv 2 writes only into this
                // table.
                SQL="insert into LV_2Grade (name,time)"+"values(?,?);";
            	PreparedStatement stmt  = dbConn.prepareStatement(SQL);
                stmt.setNString(1, String.valueOf(name));
                stmt.setNString(2, String.valueOf(time));
                stmt.executeUpdate();
                stmt.close();
                dbConn.commit();
                break;
            }            
            case 3:
            {
                SQL="insert into LV_3Grade (name,time)"+"values(?,?);";
            	PreparedStatement stmt  = dbConn.prepareStatement(SQL);
                stmt.setNString(1, String.valueOf(name));
                stmt.setNString(2, String.valueOf(time));
                stmt.executeUpdate();
                stmt.close();
                dbConn.commit();
                break;
            }            
            case 4:
            {
                SQL="insert into LV_4Grade (name,time)"+"values(?,?);";
            	PreparedStatement stmt  = dbConn.prepareStatement(SQL);
                stmt.setNString(1, String.valueOf(name));
                stmt.setNString(2, String.valueOf(time));
                stmt.executeUpdate();
                stmt.close();
                dbConn.commit();
                break;
            }
                
            case 5:
            {
                SQL="insert into LV_5Grade (name,time)"+"values(?,?);";
            	PreparedStatement stmt  = dbConn.prepareStatement(SQL);
                stmt.setNString(1, String.valueOf(name));
                stmt.setNString(2, String.valueOf(time));
                stmt.executeUpdate();
                stmt.close();
                dbConn.commit();
                break;
            }
                
            case 6:
            {
                SQL="insert into LV_6Grade (name,time)"+"values(?,?);";
            	PreparedStatement stmt  = dbConn.prepareStatement(SQL);
                stmt.setNString(1, String.valueOf(name));
                stmt.setNString(2, String.valueOf(time));
                stmt.executeUpdate();
                stmt.close();
                dbConn.commit();
                break;
            }
               
            case 7:
            {
                SQL="insert into LV_7Grade (name,time)"+"values(?,?);";
            	PreparedStatement stmt  = dbConn.prepareStatement(SQL);
                stmt.setNString(1, String.valueOf(name));
                stmt.setNString(2, String.valueOf(time));
                stmt.executeUpdate();
                stmt.close();
                dbConn.commit();
                break;
            }
               
            case 8:
            {
                SQL="insert into LV_8Grade (name,time)"+"values(?,?);";
            	PreparedStatement stmt  = dbConn.prepareStatement(SQL);
                stmt.setNString(1, String.valueOf(name));
                stmt.setNString(2, String.valueOf(time));
                stmt.executeUpdate();
                stmt.close();
                dbConn.commit();
                break;
            }
            }
                            
            // Reached after any matched case, or straight away when lv matched none.
            return true;
        }catch (Exception err){
            // Any SQL or connection error lands here and the caller gets false.
            err.printStackTrace();
            System.out.print("\ufffd\ufffd\ufffd\u0772\ufffd\ufffd\ufffd\u02a7\ufffd\ufffd");
            return false;
        }
    }

	//选择所有数据
	public static List<String> SelectAllData(int lv) {
		
		// Created before the try so a list is always returned: empty for an unknown level or a
		// failed query, partly filled if an error comes midway through the rows.
		List<String> allData = new ArrayList<String>();
		
		try{         
			String SQL;
			
            // Cases 1 to 8 each read every row of the matching LV_nGrade table; any other lv
            // leaves the list empty.
            switch(lv){
                
            case 1:
            {
                Statement stmt  = dbConn.createStatement();
                SQL="select * from LV_1Grade";
                // The query has no ORDER BY, so rows arrive in whatever order the server returns
                // them.
                ResultSet rs = stmt.executeQuery(SQL);
                    
                //从数据库提取所有数据，存入allData
                while (rs.next()){
                    // The first two columns in table order are joined with no separator, so a row
                    // of "Ann" and "12.5" becomes "Ann12.5", and a null column adds the text
                    // "null".
                    allData.add(rs.getString(1) + rs.getString(2));
                }
                // Closing the statement also closes its result set, as JDBC requires.
                stmt.close();
                
                // With auto-commit off, the commit ends the transaction that the read started.
                dbConn.commit();
                break;
            }
                           
            case 2:
            {
            	Statement stmt  = dbConn.createStatement();
                SQL="select * from LV_2Grade";
                ResultSet rs = stmt.executeQuery(SQL);
                    
                //从数据库提取所有数据，存入allData
                while (rs.next()){
                    allData.add(rs.getString(1) + rs.getString(2));
                }
                stmt.close();

                dbConn.commit();
                break;
            }
            case 3:
            {
            	Statement stmt  = dbConn.createStatement();
                // Same steps as case 1, reading LV_3Grade.
                SQL="select * from LV_3Grade";
                ResultSet rs = stmt.executeQuery(SQL);

                
                //从数据库提取所有数据，存入allData
                while (rs.next()){
                    allData.add(rs.getString(1) + rs.getString(2));
                }
                stmt.close();
                dbConn.commit();
                break;
            }
            case 4:
            {
            	Statement stmt  = dbConn.createStatement();
                SQL="select * from LV_4Grade";
                ResultSet rs = stmt.executeQuery(SQL);
                    
                //从数据库提取所有数据，存入allData
                while (rs.next()){
                    allData.add(rs.getString(1) + rs.getString(2));
                }
                stmt.close();

                dbConn.commit();
                break;
            }            
            case 5:
            {
            	Statement stmt  = dbConn.createStatement();
                SQL="select * from LV_5Grade";
                ResultSet rs = stmt.executeQuery(SQL);
                    
                //从数据库提取所有数据，存入allData
                while (rs.next()){
                    allData.add(rs.getString(1) + rs.getString(2));
                }
                stmt.close();

                dbConn.commit();
                break;
            }
            case 6:
            {
            	Statement stmt  = dbConn.createStatement();
                SQL="select * from LV_6Grade";
                ResultSet rs = stmt.executeQuery(SQL);
                    
                //从数据库提取所有数据，存入allData
                while (rs.next()){
                    allData.add(rs.getString(1) +rs.getString(2));
                }
                stmt.close();
                dbConn.commit();
                break;
            }
            case 7:
            {
            	Statement stmt  = dbConn.createStatement();
                SQL="select * from LV_7Grade";
                ResultSet rs = stmt.executeQuery(SQL);

                
                //从数据库提取所有数据，存入allData
                while (rs.next()){
                    allData.add(rs.getString(1) + rs.getString(2));
                }
                stmt.close();
                dbConn.commit();
                break;
            }
            case 8:
            {
            	Statement stmt  = dbConn.createStatement();
                // Same steps as case 1, reading LV_8Grade.
                SQL="select * from LV_8Grade";
                ResultSet rs = stmt.executeQuery(SQL);
                    
                //从数据库提取所有数据，存入allData
                while (rs.next()){
                    allData.add(rs.getString(1) + rs.getString(2));
                }
                stmt.close();

                dbConn.commit();
                break;
            }
            }
        }
        catch (Exception err){
            // The error is printed and swallowed; the rows read before it are still returned.
            err.printStackTrace();
            System.out.print("\ufffd\ufffd\ufffd\u0772\ufffd\ufffd\ufffd\u02a7\ufffd\ufffd");
        }
        
        return allData;
    }
	
	//关闭数据库
	public static void CloseDatabase() {
		
		  try{
			  // isClosed is checked so an already closed connection is not closed again; if dbConn
			  // was never set, the call throws inside the try and is only printed.
			  if(!dbConn.isClosed()){
				  dbConn.close();
			  }
		  }catch (Exception e){
			  e.printStackTrace();
			  System.out.print("\ufffd\ufffd\ufffd\u077f\ufffd\u0631\ufffd\u02a7\ufffd\ufffd");
		  }
    }
}
