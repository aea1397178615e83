// The Live Games window: the casinos within the distance set in Settings of the location that the
// Location window (win.locwin) found, nearest first, each with its favourite star.
var win = Titanium.UI.currentWindow;
Titanium.include('getCasinoList.js');
Titanium.include('favorites_db.js');
Titanium.include('favIcon.js');

var tableview = Titanium.UI.createTableView({data: [], backgroundColor: 'black'});
win.add(tableview);

function showList(e) {
	var rows = [];
	for (var i = 0; i < e.dict.length; i++) {
		var casino = e.dict[i];
		if (casino.MSG) {
			rows.push(Titanium.UI.createTableViewRow({title: casino.MSG, color: 'white'}));
			continue;
		}
		var row = Titanium.UI.createTableViewRow({
			height: '80',
			hasChild: true,
			backgroundImage: '/images/bgrad.png',
			casinoName: casino.shortName,
			casinoID: casino.casinoID,
			managementID: casino.managementID
		});
		row.add(Titanium.UI.createLabel({text: casino.shortName, color: '#FFFF33', left: 50, top: 10, height: 'auto',
			font: {fontSize: '18dp', fontWeight: 'bold', fontFamily: 'Arial'}}));
		row.add(Titanium.UI.createLabel({text: casino.distance + ' miles', color: 'white', left: 50, top: 40, height: 'auto'}));
		row.add(Titanium.UI.createLabel({text: casino.gameCount + ' games', color: 'white', right: 10, top: 40, height: 'auto'}));
		row.add(favIcon(casino.managementID, casino.casinoID, isFavorite(casino.managementID, casino.casinoID)));
		rows.push(row);
	}
	tableview.data = rows;
}

function loadList() {
	var miles = Titanium.App.Properties.getString('distance') || '50';
	caslistxhr(showList, win.locwin.loc.la, win.locwin.loc.lg, miles);
}

// a tap on a row, but not on its star, opens the casino's detail
tableview.addEventListener('click', function(e) {
	if (e.source.clickName == 'fav' || !e.rowData.casinoID) {
		return;
	}
	var detailWin = Titanium.UI.createWindow({
		url: 'detail.js',
		title: e.rowData.casinoName,
		casinoID: e.rowData.casinoID,
		managementID: e.rowData.managementID,
		backgroundColor: 'black'
	});
	Titanium.UI.currentTab.open(detailWin, {animated: true});
});

Titanium.App.addEventListener('app:winloc.finished', function(e) {
	win.locwin.hide();
	loadList();
});

function openSettings() {
	var settingsWin = Titanium.UI.createWindow({url: 'settings.js', title: 'Settings', backgroundColor: 'black', modal: true});
	// closing Settings finds the location again, which reloads the list
	settingsWin.addEventListener('close', function() {
		win.locwin.show();
	});
	settingsWin.open();
}

Titanium.Android.currentActivity.onCreateOptionsMenu = function(e) {
	var menu = e.menu;
	var mSettings = menu.add({title: 'Settings'});
	mSettings.addEventListener('click', openSettings);
	var mAbout = menu.add({title: 'About'});
	mAbout.addEventListener('click', function() {
		Titanium.UI.createWindow({url: 'about.js', title: 'About', backgroundColor: 'black', modal: true}).open();
	});
};

loadList();
if (win.bShowSettings) {
	openSettings();
}
